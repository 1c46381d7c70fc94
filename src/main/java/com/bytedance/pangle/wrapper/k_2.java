/*
 * Two platform queries: an app-op check on usage-stats access for a given uid and package, and the
 * CDMA entries of a SignalStrength reading.
 */
package com.bytedance.pangle.wrapper;

import android.app.AppOpsManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class k_2 {
    public static int a(AppOpsManager appOpsManager, int n, String string) {
        // Returns an AppOpsManager mode such as MODE_ALLOWED and does not throw when the uid and
        // package don't match.
        return appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", n, string);
    }

    public static List g(SignalStrength signalStrength) {
        // The list holds only CDMA entries and is empty when none are present.
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }
}
