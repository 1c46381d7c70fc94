/*
 * Forwards debug messages to Android's Log under the caller's tag.
 */
package io.dcloud.uniplugin;

import android.util.Log;

/**
 * Log helper of the uni-app plug-ins.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
