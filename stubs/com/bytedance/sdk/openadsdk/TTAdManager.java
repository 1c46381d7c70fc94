// Stand-in for the Pangle/CSJ ad SDK: hands out the loaders of placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdManager {
    static final int ERROR_NOT_READY = 1;
    static final int ERROR_NO_CODE_ID = 2;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Only logs here; the SDK may ask the user for runtime permissions it needs.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.i(TTAdSdk.TAG, "requestPermissionIfNecessary: nothing to ask");
    }
}
