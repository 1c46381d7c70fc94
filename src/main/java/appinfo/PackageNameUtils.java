/*
 * A static wrapper that returns the given Application's package name; the application must not be
 * null.
 */
package appinfo;

import android.app.Application;

/**
 * The application's package name (the ad SDK is registered under it).
 */
public final class PackageNameUtils {

    private PackageNameUtils() {
    }

    public static String getPackageName(Application application) {
        return application.getPackageName();
    }
}
