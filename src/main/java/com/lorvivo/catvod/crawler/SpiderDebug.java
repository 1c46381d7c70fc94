/*
 * Thin wrappers around Android's debug log under the tag "SpiderLog". Any Throwable thrown while
 * logging is swallowed, so logging never interrupts the caller.
 */
package com.lorvivo.catvod.crawler;

import android.util.Log;

public class SpiderDebug {

    public static String ec(int count) {
        return "";
    }

    public static void log(String msg) {
        try {
            Log.d("SpiderLog", msg);
        } catch (Throwable ignored) {}
    }

    public static void log(Throwable th) {
        try {
            Log.d("SpiderLog", th.getMessage(), th);
        } catch (Throwable ignored) {}
    }
}
