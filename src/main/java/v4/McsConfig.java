/*
 * Both getters return fixed strings that name the push service's package and the intent action it
 * takes messages on; neither reads its Context argument.
 */
package v4;

import android.content.Context;

/**
 * Where the system push service (MCS) of the device is reached: its package and the action its
 * statistics service answers to.
 */
public final class McsConfig {

    public enum McsConfigHolder {
        INSTANCE
    }

    private McsConfig() {
    }

    public static String getMcsPackageName(Context context) {
        return "com.heytap.mcs";
    }

    public static String getMcsAction(Context context) {
        return "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";
    }
}
