// Stand-in for the Tencent Bugly crash-report SDK (com.tencent.bugly.crashreport), which is not
// rebuilt here: calls are accepted and recorded to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        // Only logs; Bugly starts catching and reporting crashes here.
        Log.i("CrashReport", "initCrashReport appId=" + appId + " debug=" + debug);
    }
}
