/*
 * Reacts to clicks, display and closing of a rendered splash ad. Only closing does more than log:
 * it sends the CupSplashActivity held in the callback's owner to the home screen.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lorvivo.tv.ui.activity.CupSplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告交互监听：处理点击、关闭和展示回调。
 */
public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final SplashHolder holder;

    public SplashInteractionListener(SplashHolder splashHolder) {
        holder = splashHolder;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd cSJSplashAd) {
        // A click is only logged.
        Log.d("CsjAdSplash", "splash click");
        SplashCallback splashCallback = holder.callback;
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map2.put("data", map);
        map2.put("key", "adClick");
        map2.put("keyId", "");
        map3.put("detail", map2);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd cSJSplashAd, int i) {
        SplashCallback splashCallback = holder.callback;
        // With no callback set, a close is only logged and no navigation happens.
        if (splashCallback != null) {
            int i2 = CupSplashActivity.ZERO;
            ((CupSplashActivity) splashCallback.owner).goToHome();
        }
        // Navigation has already run at this point; the close type is logged as 1 for skip, 2 for
        // countdown end and 3 for jump, and other values log nothing.
        if (i == 1) {
            Log.d("CsjAdSplash", "开屏广告点击跳过");
        } else if (i == 2) {
            Log.d("CsjAdSplash", "开屏广告点击倒计时结束");
        } else if (i == 3) {
            Log.d("CsjAdSplash", "点击跳转");
        }
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map2.put("data", map);
        map2.put("key", "adClose");
        map2.put("keyId", "");
        map3.put("detail", map2);
    }

    @Override
    public void onSplashAdShow(CSJSplashAd cSJSplashAd) {
        SplashCallback splashCallback = holder.callback;
        Log.d("CsjAdSplash", "splash show");
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map2.put("data", map);
        map2.put("key", "adShowSuccess");
        map2.put("keyId", "");
        map3.put("detail", map2);
    }
}
