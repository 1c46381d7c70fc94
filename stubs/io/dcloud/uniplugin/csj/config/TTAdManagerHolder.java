// Stand-in for the CSJ helper of the uni-app ad plug-in (io.dcloud.uniplugin.csj), which ships with
// the Pangle/CSJ SDK: sets that SDK up once and hands out its manager.
package io.dcloud.uniplugin.csj.config;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    private static boolean initialized;

    private TTAdManagerHolder() {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        if (initialized) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).useMediation(true).build());
        initialized = true;
    }

    public static void start() {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "start: success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "start failed: " + code + " " + msg);
            }
        });
    }
}
