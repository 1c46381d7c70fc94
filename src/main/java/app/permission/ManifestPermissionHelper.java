/*
 * Throws on a bad declaration instead of returning a result, so the caller's request stops at the
 * first problem found.
 */
package app.permission;

import java.util.HashMap;

/**
 * Checks that a permission the app asks for at run time is declared in its manifest.
 */
public final class ManifestPermissionHelper {

    private ManifestPermissionHelper() {
    }

    /**
     * registered maps each declared permission to its maxSdkVersion; the permission must be
     * declared and stay declared at least up to sdk.
     */
    public static void checkManifestPermission(HashMap<String, Integer> registered, String permission, int sdk) {
        Integer maxSdkVersion = registered.get(permission);
        // A permission missing from the map counts as undeclared and throws IllegalStateException.
        if (maxSdkVersion == null) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
        }
        // The test is strictly less than: maxSdkVersion 28 with sdk 30 throws
        // IllegalArgumentException, while 30 with 30 passes.
        if (maxSdkVersion < sdk) {
            throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\"" + permission
                    + "\" android:maxSdkVersion=\"" + maxSdkVersion + "\" /> does not meet the requirements, " + sdk + " or more is needed");
        }
    }
}
