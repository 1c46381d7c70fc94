/*
 * Returns the stored device_uuid or, if it is empty, creates a random UUID without dashes (32 hex
 * characters) and stores it; the Context argument is not read.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this installation that every request carries: made once, then kept in the
 * preferences.
 */
public final class ViewStateUtils {

    private ViewStateUtils() {
    }

    /**
     * Synchronized so that two first calls cannot each create and store a different id.
     */
    public static synchronized String getUuid(Context context) {
        String uuid = (String) ActivityStack.get("", "device_uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            ActivityStack.put(uuid, "device_uuid");
        }
        return uuid;
    }
}
