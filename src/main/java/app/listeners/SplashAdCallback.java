/*
 * Receives the ad SDK's init result for the splash screen: on failure it goes straight home, and
 * on success it may load a splash ad into the activity's splashContainer. A SplashHolder ties
 * together the container, a SplashCallback for the activity, a load listener and an interaction
 * listener. Through those helpers the ad's outcome reaches the activity.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvivo.tv.ui.activity.CupSplashActivity;

import app.ads.SplashCallback;
import app.ads.SplashHolder;
import app.ads.SplashInteractionListener;
import app.ads.SplashLoadListener;

public final class SplashAdCallback implements TTAdSdk.Callback {
    public final CupSplashActivity activity;
    /**
     * appId decides whether success loads anything: the load runs only when appId is empty, and
     * otherwise success returns at once. codeId names the ad slot.
     */
    public final String appId;
    public final String codeId;

    public SplashAdCallback(CupSplashActivity activity, String str, String str2) {
        this.activity = activity;
        this.appId = str;
        this.codeId = str2;
    }

    @Override
    public void success() {
        if (TextUtils.isEmpty(appId)) {
            CupSplashActivity cupSplashActivity2 = activity;
            String str2 = codeId;
            Context context = cupSplashActivity2.activity;
            FrameLayout container = cupSplashActivity2.splashContainer;
            SplashCallback callback = new SplashCallback(cupSplashActivity2);
            // Without a context nothing is loaded, and the SplashCallback is never used.
            if (context == null) return;
            SplashHolder splashHolder;
            synchronized (SplashHolder.class) {
                splashHolder = new SplashHolder();
            }
            splashHolder.container = container;
            splashHolder.callback = callback;
            Log.d("CsjAdSplash", "splash loadSplashAd");
            // Requests an image as wide as the screen in pixels with height 0, and loadSplashAd is
            // given 5000 milliseconds.
            AdSlot adSlot =
                    new AdSlot.Builder()
                            .setCodeId(str2)
                            .setImageAcceptedSize(context.getApplicationContext()
                                    .getResources()
                                    .getDisplayMetrics().widthPixels, 0)
                            .build();
            TTAdNative createAdNative =
                    TTAdSdk.getAdManager().createAdNative(context);
            SplashLoadListener loadListener = new SplashLoadListener(splashHolder);
            splashHolder.adListener = new SplashInteractionListener(splashHolder);
            createAdNative.loadSplashAd(adSlot, loadListener, 5000);
        }
    }

    @Override
    public void fail(int code, String message) {
        activity.goToHome();
    }
}
