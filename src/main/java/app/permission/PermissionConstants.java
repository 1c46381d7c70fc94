/*
 * Holds only static String constants, each equal to the platform's full permission name, and the
 * private constructor prevents instances. Because the fields are looked up by reflection, both a
 * field's name and its value matter; dropping a field lets a request for that permission be
 * refused in debug builds.
 */
package app.permission;

/**
 * The dangerous and special permissions that may be requested at run time; a request for any
 * other is refused in debug builds (the fields are read by reflection).
 */
public final class PermissionConstants {

    /**
     * PermissionUtils checks this through the all-files access switch from Android 11, and below
     * that as READ_EXTERNAL_STORAGE plus WRITE_EXTERNAL_STORAGE.
     */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * PermissionUtils counts this as held below Android 8; from Android 8 on it asks
     * canRequestPackageInstalls.
     */
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    /**
     * This one, NOTIFICATION_SERVICE and BIND_NOTIFICATION_LISTENER_SERVICE are also in
     * ViewStateUtils' special set, so they are granted on a settings screen rather than through
     * the runtime dialog.
     */
    public static final String SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    /**
     * READ and WRITE are the pair that MANAGE_EXTERNAL_STORAGE falls back to below Android 11.
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private PermissionConstants() {
    }
}
