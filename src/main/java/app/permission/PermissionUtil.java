/*
 * Checks runtime permissions and turns the result of a request into one of three callback
 * outcomes. checkAndRequest asks only for the missing permissions, under request code 12. It
 * returns true only when all of them were already granted. When it returns false, the activity's
 * permission result is meant for dispatchResult. That method collects the denied indices, calls
 * onSuccess when there are none, and otherwise lets checkRationale choose between
 * onRationaleNeeded and onDenied.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    private static final int REQUEST_CODE = 12;

    /**
     * An empty strings array returns true and sends no request.
     */
    public static boolean checkAndRequest(Activity activity, String... strings) {
        final List<String> list = new ArrayList<>();
        boolean granted = true;
        for (final String operation : strings) {
            if (PermissionChecker.checkSelfPermission(activity, operation) != PackageManager.PERMISSION_GRANTED) {
                list.add(operation);
                granted = false;
            }
        }

        if (!granted) {
            ActivityCompat.requestPermissions(activity, list.toArray(new String[list.size()]), REQUEST_CODE);
        }
        return granted;
    }

    public static void dispatchResult(Activity activity,
                                      @NonNull String[] permissions,
                                      @NonNull int[] grantResults,
                                      PermissionCallback callback) {

        final int length = grantResults.length;
        // Holds indices into permissions rather than names, so checkRationale can look each one
        // up.
        ArrayList<Integer> denied = new ArrayList<>();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(i);
                }
            }
        }
        if (denied.size() == 0) {
            callback.onSuccess();
        } else {
            // Starts at position 0; denied has at least one entry on this branch, so get(0) is
            // valid.
            checkRationale(activity, callback, permissions, denied, 0);
        }
    }

    /**
     * Walks the denied indices in order, one recursive step per index. For permissions [A, B, C]
     * with results [granted, denied, denied], denied is [1, 2], so it checks B, then C. It calls
     * onRationaleNeeded at the first one that needs a rationale, and onDenied only if neither
     * does.
     */
    public static void checkRationale(Activity activity,
                                      PermissionCallback callback,
                                      String[] permissions,
                                      ArrayList<Integer> denied, int position) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[denied.get(position)])) {
            callback.onRationaleNeeded();
        } else if (position < denied.size() - 1) {
            checkRationale(activity, callback, permissions, denied, position + 1);
        } else {
            callback.onDenied();
        }
    }

    public interface PermissionCallback {
        void onSuccess();

        void onDenied();

        void onRationaleNeeded();
    }

}
