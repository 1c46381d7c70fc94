/*
 * Answers whether the app already holds a list of permissions. hasPermissions walks the list and
 * asks hasPermission about each name, stopping at the first refusal. hasPermission sends five
 * special permission names to their own system checks, several of which depend on the SDK level.
 * Any other name goes to Context.checkSelfPermission.
 */
package app.permission;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

/**
 * Whether the app already holds permissions: the special ones through their own system checks,
 * the others through checkSelfPermission.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * An empty list returns true because the loop never runs. The list order only decides which
     * check runs first and where the walk stops.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    static boolean hasPermission(Context context, String permission) {
        if (PermissionConstants.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // From Android 11 (R) all-files access has its own system check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below R the grant is taken as holding both the read and the write storage constants.
            // Each of those recurses into hasPermission.
            return hasPermission(context, PermissionConstants.READ_EXTERNAL_STORAGE)
                    && hasPermission(context, PermissionConstants.WRITE_EXTERNAL_STORAGE);
        }
        if (PermissionConstants.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            // Below Android 8 (O) the per-app install switch does not exist, so the answer is
            // true.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
        }
        if (PermissionConstants.NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (PermissionConstants.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)) {
            // Listener access counts as granted when this app's package is among the enabled
            // listener packages.
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        if (PermissionConstants.SCHEDULE_EXACT_ALARM.equals(permission)) {
            // Below Android 12 (S) exact alarms need no grant, so the answer is true.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
