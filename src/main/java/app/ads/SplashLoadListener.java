/*
 * Handles load and render results for a splash ad and puts the rendered view on screen. A
 * successful render stores the ad in the shared SplashHolder, wires the holder's interaction
 * listener to it, and replaces the container's content with the splash view. A failed load or
 * render notifies the holder's callback, which ends the splash, and then empties the container.
 * holder.container must be set before any result arrives.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告加载监听：处理加载与渲染的结果。
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashHolder holder;

    public SplashLoadListener(SplashHolder splashHolder) {
        holder = splashHolder;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
        SplashCallback splashCallback = holder.callback;
        // Loading alone shows nothing; the view appears only when rendering succeeds.
        Log.e("CsjAdSplash", "CSJActivity-onSplashLoadSuccess");
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map3.put("data", map);
        map3.put("key", "loadedAd");
        map3.put("keyId", "");
        map2.put("detail", map3);
    }

    @Override
    public void onSplashLoadFail(CSJAdError cSJAdError) {
        SplashCallback splashCallback = holder.callback;
        // The error notice goes out before the container is cleared; without a callback the screen
        // is only cleared.
        if (splashCallback != null) {
            cSJAdError.getCode();
            cSJAdError.getMsg();
            splashCallback.onAdError();
        }
        Log.d("CsjAdSplash", "splash load fail, errCode: " + cSJAdError.getCode() + ", errMsg: " + cSJAdError.getMsg());
        Log.e("CsjAdSplash", "CSJActivity-onSplashLoadFail");
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map.put("code", Integer.valueOf(cSJAdError.getCode()));
        map.put("msg", cSJAdError.getMsg());
        map2.put("data", map);
        map2.put("key", "loadAdError");
        map2.put("keyId", "");
        map3.put("detail", map2);

        holder.container.removeAllViews();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
        SplashCallback splashCallback = holder.callback;
        Log.d("CsjAdSplash", "splash render success");
        holder.splashAd = cSJSplashAd;
        // Attaching the holder's listener here is what lets close events reach the activity.
        cSJSplashAd.setSplashAdListener(holder.adListener);
        View splashView = cSJSplashAd.getSplashView();
        // An empty ViewGroup counts as a failed render and triggers the error callback, yet the
        // view is still added below.
        if ((splashView instanceof ViewGroup) && ((ViewGroup) splashView).getChildCount() == 0) {
            SplashCallback splashCallback2 = holder.callback;
            if (splashCallback2 != null) {
                splashCallback2.onAdError();
            }
        }
        // Clearing first keeps a single splash view in the container, even if the render callback
        // repeats.
        holder.container.removeAllViews();
        holder.container.addView(splashView);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
        Log.d("CsjAdSplash", "splash render fail, errCode: " + cSJAdError.getCode() + ", errMsg: " + cSJAdError.getMsg());
        SplashCallback splashCallback = holder.callback;
        // This follows the same error path as a failed load, ending the splash through the
        // callback.
        if (splashCallback != null) {
            cSJAdError.getCode();
            cSJAdError.getMsg();
            splashCallback.onAdError();
        }
        Log.e("CsjAdSplash", "CSJActivity-onSplashRenderFail");
        Log.e("CsjAdSplash", "CSJActivity-onSplashRenderFail code:" + cSJAdError.getCode());
        Log.e("CsjAdSplash", "CSJActivity-onSplashRenderFail msg:" + cSJAdError.getMsg());
        Map map = new HashMap();
        Map map2 = new HashMap();
        Map map3 = new HashMap();
        map.put("code", Integer.valueOf(cSJAdError.getCode()));
        map.put("msg", cSJAdError.getMsg());
        map2.put("data", map);
        map2.put("key", "adShowFaile");
        map2.put("keyId", "");
        map3.put("detail", map2);

        holder.container.removeAllViews();
    }
}
