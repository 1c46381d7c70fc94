// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here.
// init keeps the config; start reports success once init has been called with an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static final String TAG = "TTAdSdk";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();
    static Context context;
    static TTAdConfig config;
    static boolean started;

    private TTAdSdk() {
    }

    public static void init(Context ctx, TTAdConfig adConfig) {
        context = ctx.getApplicationContext();
        config = adConfig;
        Log.i(TAG, "init appId=" + adConfig.appId + " appName=" + adConfig.appName);
    }

    public static void start(Callback callback) {
        // Here start succeeds for any non-empty app id; the real SDK does its own setup first and
        // can fail for other reasons too.
        MAIN.post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId)) {
                callback.fail(TTAdManager.ERROR_NOT_READY, "init was not called with an app id");
                return;
            }
            started = true;
            Log.i(TAG, "start: success");
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
