/*
 * AdErrorListener for the storage-permission dialog. Confirming sends the user to a settings
 * screen built by AppUtils.createPermissionIntent for the held permission list, and the result
 * comes back under request code 1025. Cancelling does nothing.
 */
package app.dialog;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.ads2.AdErrorListener;
import app.download.VodDownloadDao;
import app.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestAction implements AdErrorListener {
    public final List permissions;
    /**
     * Its database field must hold an AppCompatActivity. UpdateDialogBinder sets it to the
     * activity, and requestPermissions casts it back, so any other type would throw
     * ClassCastException.
     */
    public final VodDownloadDao permissionHolder;

    public PermissionRequestAction(VodDownloadDao permissionHolder, ArrayList permissions) {
        this.permissionHolder = permissionHolder;
        this.permissions = permissions;
    }

    @Override
    public void requestPermissions() {
        ComponentActivity activity = (AppCompatActivity) permissionHolder.database;
        Intent gotoSetIntent = AppUtils.createPermissionIntent(activity, (ArrayList) permissions);
        // The host activity's onActivityResult must handle request code 1025 to react when the
        // user returns from settings.
        activity.startActivityForResult(gotoSetIntent, 1025);
    }

    @Override
    public void onPermissionDenied() {
        // 用户点击取消
    }
}
