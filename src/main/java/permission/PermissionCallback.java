/*
 * onGranted by default only reports through updateProgress that every permission is held. The
 * other defaults do nothing, so implementers override only the ones they use.
 */
package permission;

import java.util.ArrayList;

/**
 * Told how a permission request ended: granted (all tells whether every asked permission is now
 * held), or which permissions are still missing.
 */
public interface PermissionCallback {

    default void onGranted(ArrayList granted) {
        updateProgress(true);
    }

    default void updateProgress(boolean all) {
    }

    default void showPermissionDialog(ArrayList missing) {
    }
}
