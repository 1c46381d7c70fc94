/*
 * Loads a full-screen video ad into a shared FullScreenAdHolder. The load callback stores the ad
 * and attaches interaction and download listeners. The cached callback shows it on the activity
 * and clears the field. Errors only dereference the callback, and only when it is non-null.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.tool.AppUtils;

public final class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener {

    public final FullScreenAdHolder owner;
    public final Context context;
    public final AppUtils callback;
    public final String codeId;

    @Override
    public final void onFullScreenVideoCached (TTFullScreenVideoAd ad) {
        FullScreenAdHolder holder = owner;
        holder.getClass();
        // The ad parameter goes unused; the ad stored at load time is shown instead, and only if
        // it is still present, with context cast to an Activity.
        TTFullScreenVideoAd fullScreenAd = holder.fullScreenAd;
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd((Activity) this.context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the field makes a repeated cache callback a no-op.
            holder.fullScreenAd = null;
        }
    }

    @Override
    public final void onError (int code, String message) {
        AppUtils callback = this.callback;
        if (callback != null) {
            callback.getClass();
        }
    }

    @Override
    public final void onFullScreenVideoAdLoad (TTFullScreenVideoAd ad) {
        FullScreenAdHolder fullScreenAd = owner;
        fullScreenAd.fullScreenAd = ad;
        // Listeners are attached at load time, before the cached callback can show the ad.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this.callback));
        ad.setDownloadListener(new SplashCallback(fullScreenAd));
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-请求成功" + this.codeId);
    }

    /**
     * This overload without an ad does nothing; only the overload above shows the ad.
     */
    @Override
    public final void onFullScreenVideoCached() {}

    public FullScreenVideoLoader (FullScreenAdHolder ad, AppUtils u, String p, Context c) {
        owner = ad;
        callback = u;
        codeId = p;
        context = c;
    }

}
