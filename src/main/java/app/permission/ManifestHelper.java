/*
 * Static utilities whose only state is a Handler bound to the main looper, created when the class
 * first loads.
 */
package app.permission;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers of the runtime-permission request: the main-thread handler, the app's own manifest as an
 * XML parser, and a permission array as a list.
 */
public final class ManifestHelper {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ManifestHelper() {
    }

    /** The installed app's AndroidManifest.xml, or null when it cannot be opened. */
    public static XmlResourceParser parseAndroidManifest(Context context) {
        try {
            // Reads the compiled binary manifest from the app's assets. Any failure, such as a
            // missing entry, gives null, so callers must check the result.
            return context.getAssets().openXmlResourceParser("AndroidManifest.xml");
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<String> toPermissionList(String[] permissions) {
        // Copies into a new ArrayList, so the result can grow, unlike the fixed-size Arrays.asList
        // view; a null array throws NullPointerException.
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
