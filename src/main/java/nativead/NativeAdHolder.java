/*
 * Mutable state shared by NativeAdListener and MediaListener for one express ad slot: the current
 * ad view, the auto-play flag, the target container and the callbacks. Two static helpers convert
 * dp to pixels and format video player state for logs.
 */
package nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import app.ads2.RewardAdListener;

public final class NativeAdHolder {
    // ad fields
    public NativeExpressAD expressAd;
    public NativeExpressADView adView;
    public boolean autoPlayVideo;
    // UI and context
    public Context context;
    public ViewGroup container;
    // data and logic
    public RewardAdListener callback;
    public MediaListener listener;

    // Utility functions
    public static int dpToPx(Context context, float dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; negative
        // values truncate toward zero, so -18dp at density 2.0 gives -35.
        return (int) (dpValue * density + 0.5f);
    }
    public static String describeVideoPlayer(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null)
            return "{state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition() + "}";

        return null;
    }
}
