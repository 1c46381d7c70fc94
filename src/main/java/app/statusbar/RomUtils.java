/*
 * One SDK check: true from API level 23 (Build.VERSION_CODES.M) upward, false below it.
 */
package app.statusbar;

import android.os.Build;

/**
 * What the system offers for the status bar.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** Android 6 and later draw dark status bar icons themselves (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR). */
    public static boolean useNativeLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
