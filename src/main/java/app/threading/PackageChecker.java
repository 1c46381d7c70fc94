/*
 * Both public methods go through info(), which asks the PackageManager for the named package and
 * returns null for a missing package or a null or blank name; isInstalled only reports whether
 * that lookup found something.
 */
package app.threading;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether another app is installed, and which version it is.
 */
public final class PackageChecker {

    private PackageChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        return info(context, packageName) != null;
    }

    /** The installed version code, 0 when not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        if (info == null) {
            return 0;
        }
        // From API 28 the long version code is cast to int, which keeps its low 32 bits; older
        // systems read the int versionCode field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? (int) info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo info(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
