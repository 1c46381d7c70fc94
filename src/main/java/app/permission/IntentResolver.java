/*
 * Asks the package manager for activities that match the intent; an empty list means false.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;

/**
 * Whether a settings screen can be opened on this device.
 */
public final class IntentResolver {

    private IntentResolver() {
    }

    public static boolean canResolve(Context context, Intent intent) {
        // With flags 0 there is no MATCH_DEFAULT_ONLY, so activities without the DEFAULT category
        // also count.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
