/*
 * Static helpers over one private SharedPreferences file, plus the shared activity stack. put
 * dispatches on the value's runtime type to the matching editor call and applies the change. get
 * checks that the key is present, then reads with the getter chosen by the default's type. Every
 * put and get alias funnels into these two, and preferences() needs ToastUtil.application set
 * before any call. The version and status-bar helpers read from the PackageManager and the system
 * resources.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Stack;

import toast.ToastUtil;

/**
 * The app's key-value preferences and the stack of live activities.
 * Values are put value first, key second; get takes the default first and answers with a value of
 * the default's type (String, Integer, Long, Boolean, Float or Double).
 */
public final class ActivityStack {

    /** Activities from onCreate to onDestroy, oldest first (kept by BaseActivity). */
    public static Stack<Activity> activities;

    private static final String PREFS_NAME = "app_config";

    private ActivityStack() {
    }

    private static SharedPreferences preferences() {
        // The application App hands to ToastUtil first thing in its onCreate.
        return ToastUtil.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Object value, String key) {
        SharedPreferences.Editor editor = preferences().edit();
        // A null value deletes the key, so a later get returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // SharedPreferences has no double type, so the raw bits are stored as a long; storing
            // 1.5 and reading it back through get with a Double default gives exactly 1.5.
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else {
            // Any other type is saved as its toString text.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        editor.apply();
    }

    public static Object get(Object defaultValue, String key) {
        SharedPreferences prefs = preferences();
        // An absent key returns the default untouched, a null default included.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        // Example: after put("x", k), get(0, k) calls getInt on a string, which lands in the catch
        // and yields 0.
        try {
            if (defaultValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return prefs.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return prefs.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Double) {
                return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits((Double) defaultValue)));
            }
            // String defaults and any other type read as text; a null default also reads as a
            // String.
            return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            // Stored under another type than the default's: the caller's type wins.
            return defaultValue;
        }
    }

    public static Object getPreference(Object defaultValue, String key) {
        return get(defaultValue, key);
    }

    public static Object getValue(Object defaultValue, String key) {
        return get(defaultValue, key);
    }

    public static Object getString(String defaultValue, String key) {
        return get(defaultValue, key);
    }

    public static void putValue(Object value, String key) {
        put(value, key);
    }

    public static void putString(String value, String key) {
        put(value, key);
    }

    public static void saveString(String value, String key) {
        put(value, key);
    }

    /**
     * The long is boxed to Long, so it is stored with putLong and read back with a Long default.
     */
    public static void putLong(long value, String key) {
        put(value, key);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long version code is narrowed to int; the result is 0 when the package is not found.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; the result is 0 when the resource is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
