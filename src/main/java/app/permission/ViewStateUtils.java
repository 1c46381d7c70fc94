/*
 * A fixed set of ten permission names, built once when the class loads; the lookup is an exact,
 * case-sensitive string match.
 */
package app.permission;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Permissions that are granted on a settings screen of their own rather than by the runtime
 * permission dialog.
 */
public final class ViewStateUtils {

    /**
     * Names outside this set, including any spelling variant, are treated as ordinary runtime
     * permissions. Several entries, such as SYSTEM_ALERT_WINDOW and WRITE_SETTINGS, have no field
     * in PermissionConstants.
     */
    private static final Set<String> SPECIAL = new HashSet<>(Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.PACKAGE_USAGE_STATS",
            "android.permission.SCHEDULE_EXACT_ALARM",
            "android.permission.WRITE_SETTINGS"));

    private ViewStateUtils() {
    }

    public static boolean isSpecialPermission(String permission) {
        return SPECIAL.contains(permission);
    }
}
