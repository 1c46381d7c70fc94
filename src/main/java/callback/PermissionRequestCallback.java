package callback;

import permission.PermissionCallback;

/**
 * The callback of a permission request made through PermissionRequester.
 */
public interface PermissionRequestCallback extends PermissionCallback {
}
