/*
 * Listens to full-screen video ad events: close, show and video-bar click each log a line and
 * touch the callback, while completion and skip are ignored.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.tool.AppUtils;

public final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final AppUtils callback;

    @Override
    public final void onAdClose() {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-onAdDismiss");
        // getClass serves only as a dereference, so a null callback throws NullPointerException;
        // no AppUtils behaviour runs.
        callback.getClass();
    }

    @Override
    public final void onAdShow() {
        Log.d("CsjAdInteractionFullVid", "穿山甲-插屏广告-广告展示");
        callback.getClass();
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-onAdClicked");
        callback.getClass();
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onSkippedVideo() {
    }

    public FullScreenInteractionListener (AppUtils u) {
        callback = u;
    }

}
