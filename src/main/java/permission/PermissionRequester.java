/*
 * Sorts the requested permissions into held and missing. When none is missing, the interceptor
 * gets the held list at once as a full grant. Otherwise the system request is started for the
 * missing ones only, and the interceptor hears of them as denied right away, before the user
 * answers.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import callback.PermissionRequestCallback;

/**
 * Asks for runtime permissions: what is held goes to the interceptor as granted; what is missing
 * is asked of the system and reported to the interceptor as denied, so the callback can explain
 * and ask again.
 */
public final class PermissionRequester {

    public static final int REQUEST_CODE = 1025;

    private PermissionRequester() {
    }

    public static void request(Activity activity, ArrayList permissions, PermissionInterceptor interceptor, PermissionRequestCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (Object p : permissions) {
            // valueOf accepts elements of any type.
            String permission = String.valueOf(p);
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.onPermissionResult(activity, permissions, granted, true, callback);
            return;
        }
        // requestPermissions returns at once; the user's answer arrives later in the activity's
        // onRequestPermissionsResult under REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        // never is always false here, because no answer has come back yet.
        interceptor.onPermissionDenied(activity, permissions, denied, false, callback);
    }
}
