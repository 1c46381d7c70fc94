/*
 * The single enum constant is the one shared instance through which screens call destroy with
 * their key.
 */
package c7;

/**
 * Ad objects kept per screen, released when the screen goes (the detail screen calls
 * destroy("detail") in onDestroy). No screen keeps one here: the detail screen's patch ad lives
 * in the view it was added to, so destroy has nothing to release.
 */
public final class AdSdkUtils {

    public enum Holder {
        INSTANCE;

        public void destroy(String screen) {
        }
    }
}
