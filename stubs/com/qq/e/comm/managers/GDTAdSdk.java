// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not rebuilt here.
// start reports success once initWithoutStart has been given an app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;
    private static boolean started;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
        Log.i("GDTAdSdk", "initWithoutStart appId=" + id);
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
                return;
            }
            started = true;
            listener.onStartSuccess();
        });
    }

    /** Whether start has succeeded; ads load only then. */
    public static boolean isStarted() {
        return started;
    }
}
