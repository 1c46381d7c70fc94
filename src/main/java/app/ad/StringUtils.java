/*
 * The static entry points each build an SDK ad native, an AdSlot for the code id and a holder
 * object, then hand the load to a listener class that carries on from there. Banners go through
 * showAdBanner and reward videos through showRewardAd; the other public methods take the same
 * parameters and only forward. Nothing is cached, so every call makes a fresh holder and a fresh
 * ad native.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.BannerHolder;
import app.ads.BannerLoadAndDownloadListener;
import app.ads.BannerLoadListener;
import app.ads.RewardVideoHolder;
import app.ads.RewardVideoLoadListener;
import app.ads2.AdCallback;

/**
 * Puts the app's ads on screen through the ad SDK: a banner into a container, or a reward video
 * whose callback is told of the reward (onAdClick) or of a failure (onAdError).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Loads the banner adId into container, widthDp wide. carousel: the banner rotates its ads;
     * centered: it fills the width with a margin around it.
     */
    public static void showAdBanner(Context context, String adId, RelativeLayout container, int widthDp, boolean carousel, boolean centered) {
        // Bad input ends quietly with nothing loaded and nothing reported, unlike the reward path,
        // which tells its callback.
        if (context == null || container == null || adId == null || adId.isEmpty()) {
            return;
        }
        // The holder carries what the listener needs once the load returns: the context, the
        // container, the centered choice and the width in pixels.
        BannerHolder holder = new BannerHolder();
        holder.context = context;
        holder.container = container;
        holder.centered = centered;
        // Converts dp to pixels and rounds: 101 dp at density 1.5 gives 151.5 + 0.5 = 152.0,
        // truncated to 152.
        holder.widthPx = (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        holder.adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The express size is given in dp (widthDp, not the pixel width) with a height of 0, and
        // one ad is asked for.
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0f).build();
        // carousel only chooses which listener handles the result; both branches use the same
        // slot.
        if (carousel) {
            holder.adNative.loadBannerExpressAd(slot, new BannerLoadListener(holder));
        } else {
            holder.adNative.loadBannerExpressAd(slot, new BannerLoadAndDownloadListener(holder));
        }
    }

    public static void loadBannerAd(Context context, String adId, RelativeLayout container, int widthDp, boolean carousel, boolean centered) {
        showAdBanner(context, adId, container, widthDp, carousel, centered);
    }

    public static void loadBanner(Context context, String adId, RelativeLayout container, int widthDp, boolean carousel, boolean centered) {
        showAdBanner(context, adId, container, widthDp, carousel, centered);
    }

    public static void loadAd(Context context, String adId, RelativeLayout container, int widthDp, boolean carousel, boolean centered) {
        showAdBanner(context, adId, container, widthDp, carousel, centered);
    }

    /** Loads the reward video adId and shows it over activity once it is ready. */
    public static void showRewardAd(Context activity, String adId, AdCallback callback) {
        // A real Activity is needed because the video is shown over one. A plain Context, a null
        // id or an empty id calls onAdError at once, but only when a callback was given.
        if (!(activity instanceof Activity) || adId == null || adId.isEmpty()) {
            if (callback != null) {
                callback.onAdError();
            }
            return;
        }
        // Unlike the banner holder, this one gets no container; the callback goes to the listener,
        // which reports the reward or the failure.
        RewardVideoHolder holder = new RewardVideoHolder();
        holder.context = activity;
        holder.adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The reward slot sets no express size.
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setAdCount(1).build();
        holder.adNative.loadRewardVideoAd(slot, new RewardVideoLoadListener(holder, callback));
    }

    public static void loadRewardAd(Context activity, String adId, AdCallback callback) {
        showRewardAd(activity, adId, callback);
    }

    public static void showAd(Context activity, String adId, AdCallback callback) {
        showRewardAd(activity, adId, callback);
    }

    public static void handle(Context activity, String adId, AdCallback callback) {
        showRewardAd(activity, adId, callback);
    }
}
