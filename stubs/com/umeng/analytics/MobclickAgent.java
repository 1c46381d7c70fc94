// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not rebuilt here: calls are
// accepted and recorded to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    /**
     * Only logs; Umeng counts session time between onResume and onPause.
     */
    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
