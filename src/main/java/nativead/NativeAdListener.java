/*
 * Handles load, render, exposure and close events for express native ads and updates the shared
 * NativeAdHolder. On load it destroys the previously shown view, takes the first ad, logs its data
 * and attaches the holder's media listener to video ads. Non-video ads, and videos with auto-play
 * off, are added to the container and rendered at once. Auto-play videos are preloaded and left
 * for MediaListener.onVideoCached to place. Failures, exposure and close go to the callback passed
 * to the constructor.
 */
package nativead;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.ads2.RewardAdListener;
import app.listeners.DetailAdCallback;

import org.json.JSONObject;

public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "YlhAdNative";

    public final NativeAdHolder adHolder;
    /**
     * Typed as RewardAdListener while the constructor takes a DetailAdCallback, so every
     * DetailAdCallback must be assignable to it.
     */
    public final RewardAdListener callback;

    public NativeAdListener(NativeAdHolder adHolder, DetailAdCallback callback) {
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        // Expects at least one view in the list; only the first is shown and any others are
        // ignored.
        Log.i(TAG, "onADLoaded: " + list.size());
        NativeAdHolder holder = adHolder;
        // 释放前一个展示的NativeExpressADView的资源
        if (holder.adView != null) holder.adView.destroy();
        // Shows the container again in case onADClosed hid it.
        if (holder.container.getVisibility() != View.VISIBLE) holder.container.setVisibility(View.VISIBLE);
        if (holder.container.getChildCount() > 0) holder.container.removeAllViews();
        holder.adView = list.get(0);

        JSONObject config = AdConfig.config;
        StringBuilder info = new StringBuilder("onADLoaded, video info: ");
        AdData boundData = holder.adView.getBoundData();
        // Stays null when there is no bound data, so the log line ends in "null".
        String description = null;
        if (boundData != null) {
            StringBuilder builder = new StringBuilder("title:");
            builder.append(boundData.getTitle());
            builder.append(",desc:");
            builder.append(boundData.getDesc());
            builder.append(",patternType:");
            builder.append(boundData.getAdPatternType());
            // Only native video ads get player details added to the log text.
            if (boundData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                builder.append(", video info: ");
                builder.append(NativeAdHolder.describeVideoPlayer(boundData.getProperty(AdData.VideoPlayer.class)));
            }
            Log.d(TAG, "eCPMLevel = " + boundData.getECPMLevel() + ", ECPM: " + boundData.getECPM()
                    + ", videoDuration = " + boundData.getVideoDuration());
            description = builder.toString();
        }
        Log.i(TAG, info.append(description).toString());

        // The media listener is attached before preloadVideo so that the cache callback can reach
        // MediaListener, which renders auto-play ads.
        if (boundData != null && boundData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            holder.adView.setMediaListener(holder.listener);
            if (holder.autoPlayVideo) holder.adView.preloadVideo();
        } else
            holder.autoPlayVideo = false;

        // autoPlayVideo is forced to false for non-video ads, which sends them here to be rendered
        // right away.
        if (!holder.autoPlayVideo) {
            // A view can have only one parent, so it is detached before addView.
            ViewGroup parent = (ViewGroup) holder.adView.getParent();
            if (parent != null) parent.removeView(holder.adView);
            // Uses the same margins and centring as MediaListener.onVideoCached; the two must
            // change together to keep the layout consistent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = NativeAdHolder.dpToPx(holder.context, 4);
            params.rightMargin = NativeAdHolder.dpToPx(holder.context, 4);
            params.topMargin = NativeAdHolder.dpToPx(holder.context, 18);
            params.bottomMargin = NativeAdHolder.dpToPx(holder.context, -18);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            holder.container.addView(holder.adView, params);
            holder.adView.render();
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        // The error code and message are logged only; onAdError receives no details.
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        adError.getErrorCode();
        adError.getErrorMsg();
        callback.onAdError();
    }

    @Override
    public final void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // The callback is told first; the container is then cleared and hidden only if it holds
        // children.
        callback.onAdClose();

        NativeAdHolder holder = adHolder;
        if (holder.container != null && holder.container.getChildCount() > 0) {
            holder.container.removeAllViews();
            holder.container.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks are not passed on to the callback.
     */
    @Override
    public final void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public final void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
        // Exposure is the only event reported as a successful show.
        callback.onAdShow();
    }

    @Override
    public final void onRenderFail(NativeExpressADView adView) {
        // A render failure is reported the same way as a failed load.
        callback.onAdError();
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }
}
