/*
 * Each method compares the running SDK_INT with one version code. All are at-least tests, so a
 * newer device passes every older check.
 */
package app.permission;

import android.os.Build;

/**
 * The Android versions from which a permission screen exists.
 */
public final class PermissionChecks {

    private PermissionChecks() {
    }

    public static boolean isAndroid6() {
        // M is API 23; O is API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid10() {
        // Q is API 29, R is API 30 and S is API 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
