/*
 * Receives video playback callbacks for one express native ad, logging the player state and acting
 * on two events. When the NativeAdHolder it was built with has auto-play enabled, onVideoCached is
 * where the ad view is first put into the container and rendered, since
 * NativeAdListener.onADLoaded skips that step for auto-play videos. onVideoError reports failure
 * through the holder's callback.
 */
package nativead;

import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.ads2.AdErrorListener;

public final class MediaListener implements NativeExpressMediaListener {
    /**
     * The same tag NativeAdListener uses, so both listeners' logs can be filtered together.
     */
    private static final String TAG = "YlhAdNative";

    public final NativeAdHolder holder;

    public MediaListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onVideoInit(NativeExpressADView adView) {
        // describeVideoPlayer returns null for a missing player, so the log then shows "null".
        AdData.VideoPlayer videoPlayer = adView.getBoundData().getProperty(AdData.VideoPlayer.class);
        Log.i(TAG, "onVideoInit: " + NativeAdHolder.describeVideoPlayer(videoPlayer));
    }

    @Override
    public final void onVideoLoading(NativeExpressADView adView) {
        Log.i(TAG, "onVideoLoading");
    }

    // 自动播放时，视频缓存完成后再添加并渲染广告
    @Override
    public final void onVideoCached(NativeExpressADView adView) {
        Log.i(TAG, "onVideoCached");

        NativeAdHolder holder = this.holder;
        // Returns when auto-play is off, because onADLoaded has already rendered the ad, or when
        // no view has been loaded.
        if (!holder.autoPlayVideo || holder.adView == null) return;

        // Clears earlier children so the container shows only this ad.
        if (holder.container.getChildCount() > 0) holder.container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 4dp at the sides, 18dp on top and -18dp at the bottom; at density 2.0 that
        // is 8px, 36px and -35px, because -35.5 is truncated toward zero.
        params.leftMargin = NativeAdHolder.dpToPx(holder.context, 4);
        params.rightMargin = NativeAdHolder.dpToPx(holder.context, 4);
        params.topMargin = NativeAdHolder.dpToPx(holder.context, 18);
        params.bottomMargin = NativeAdHolder.dpToPx(holder.context, -18);
        // These params match the ones NativeAdListener.onADLoaded builds, so both paths lay the ad
        // out the same way.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        holder.container.addView(holder.adView, params);
        // Render runs after addView, once the view is in the container.
        holder.adView.render();
    }

    @Override
    public final void onVideoReady(NativeExpressADView adView, long videoDuration) {
        Log.i(TAG, "onVideoReady");
    }

    @Override
    public final void onVideoStart(NativeExpressADView adView) {
        AdData.VideoPlayer videoPlayer = adView.getBoundData().getProperty(AdData.VideoPlayer.class);
        Log.i(TAG, "onVideoStart: " + NativeAdHolder.describeVideoPlayer(videoPlayer));
    }

    @Override
    public final void onVideoPause(NativeExpressADView adView) {
        AdData.VideoPlayer videoPlayer = adView.getBoundData().getProperty(AdData.VideoPlayer.class);
        Log.i(TAG, "onVideoPause: " + NativeAdHolder.describeVideoPlayer(videoPlayer));
    }

    @Override
    public final void onVideoComplete(NativeExpressADView adView) {
        AdData.VideoPlayer videoPlayer = adView.getBoundData().getProperty(AdData.VideoPlayer.class);
        Log.i(TAG, "onVideoComplete: " + NativeAdHolder.describeVideoPlayer(videoPlayer));
    }

    @Override
    public final void onVideoError(NativeExpressADView adView, AdError adError) {
        Log.i(TAG, "onVideoError");
        // The callback is null-checked here, so a holder without a callback only logs.
        AdErrorListener listener = holder.callback;
        if (listener != null) {
            adError.getErrorCode();
            adError.getErrorMsg();
            // Reported the same way as a failed load or render in NativeAdListener.
            listener.onAdError();
        }
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView adView) {
        Log.i(TAG, "onVideoPageOpen");
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView adView) {
        Log.i(TAG, "onVideoPageClose");
    }
}
