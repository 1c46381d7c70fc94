/*
 * Receives the requested list together with either the granted ones and whether all are held, or
 * the denied ones and a never flag, plus the callback to pass the outcome on to.
 */
package permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Sees the outcome of a permission request before its callback does.
 */
public interface PermissionInterceptor {

    void onPermissionResult(Activity activity, ArrayList requested, ArrayList granted, boolean all, PermissionCallback callback);

    void onPermissionDenied(Activity activity, ArrayList requested, ArrayList denied, boolean never, PermissionCallback callback);
}
