/*
 * Turns rewarded-video load results into holder state and callbacks, and each load-stage callback
 * first refreshes AdStatus and then logs. A failed load goes to the AdCallback through its error
 * method. A successful load stores the ad in the shared RewardVideoHolder and attaches three
 * listeners: one for the first play, one for a play-again, and one for downloads that keeps
 * holder.downloading current. Once the video is cached, the ad is shown at once on holder.context,
 * so that context must be an Activity.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.ads2.AdCallback;
import app.ads2.AdErrorListener;
import app.status.AdStatus;

public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoHolder holder;
    /**
     * Receives error and reward notifications, and may be null; every call made through it is
     * guarded by a null check first.
     */
    public final AdCallback listener;


    public RewardVideoLoadListener(RewardVideoHolder rewardVideoHolder, AdCallback adCallback) {
        this.holder = rewardVideoHolder;
        this.listener = adCallback;
    }


    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onError(int i2, String str) {
        // getInstance() is dereferenced before the static refresh, so a null instance would throw
        // here before anything is logged.
        AdStatus.getInstance().getClass();
        AdStatus.refresh();
        Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-请求失败Callback --> onError: " + i2 + ", " + str);
        // AdCallback is used through its AdErrorListener type here; with no listener the failure
        // is only logged.
        AdErrorListener adErrorListener = listener;
        if (adErrorListener != null) {
            adErrorListener.onAdError();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        AdStatus.getInstance().getClass();
        AdStatus.refresh();
        Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> onRewardVideoAdLoad");
        // The listeners below are attached through this holder field, so the ad must be stored
        // here first.
        holder.rewardVideoAd = tTRewardVideoAd;
        // 设置广告的交互监听回调
        holder.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd show");
                AdCallback adCallback = listener;
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd bar click");
                AdCallback adCallback = listener;
            }

            @Override
            public void onAdClose() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd close");
                AdCallback adCallback = listener;
            }

            @Override
            public void onVideoComplete() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd complete");
                AdCallback adCallback = listener;
            }

            @Override
            public void onVideoError() {
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd error");
            }

            @Override
            public void onRewardArrived(boolean z2, int i2, Bundle bundle) {
                // A reward arriving is reported through onAdClick; the three arguments are
                // ignored, so the callback fires whatever they hold.
                final AdCallback adCallback2 = listener;
                if (adCallback2 != null) {
                    adCallback2.onAdClick();
                }

            }

            @Override
            public void onRewardVerify(boolean z2, int i2, String str, int i3, String str2) {
                // Verification results are only logged; nothing is forwarded to the listener.
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> verify:" + z2 + " amount:" + i2 + " name:" + str + " errorCode:" + i3 + " errorMsg:" + str2);
            }

            @Override
            public void onSkippedVideo() {
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardVideoAd has onSkippedVideo");
                AdCallback adCallback = listener;
            }
        });

        // Second listener covers a replayed video and mirrors the first, so a reward during the
        // replay also triggers onAdClick.
        holder.rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain show");
                AdCallback adCallback = listener;
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain bar click");
                AdCallback adCallback = listener;
            }

            @Override
            public void onAdClose() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain close");
                AdCallback adCallback = listener;
            }

            @Override
            public void onVideoComplete() {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain complete");
                AdCallback adCallback = listener;
            }

            @Override
            public void onVideoError() {
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain error");
            }

            @Override
            public void onRewardArrived(boolean z2, int i2, Bundle bundle) {
                final AdCallback adCallback2 = listener;
                if (adCallback2 != null) {
                    adCallback2.onAdClick();
                }

            }

            @Override
            public void onRewardVerify(boolean z2, int i2, String str, int i3, String str2) {
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain verify:" + z2 + " amount:" + i2 + " name:" + str + " errorCode:" + i3 + " errorMsg:" + str2);
            }

            @Override
            public void onSkippedVideo() {
                Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> rewardPlayAgain has onSkippedVideo");
                AdCallback adCallback = listener;
            }
        });

        // Download events only drive holder.downloading and logging.
        holder.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Resetting the flag here lets the next active callback log the in-progress hint
                // again.
                holder.downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                // The flag makes the hint log once per download run; for example, three progress
                // callbacks in a row log the hint only on the first. Pause and failure leave the
                // flag set, so resuming does not log again until onIdle clears it.
                if (!holder.downloading) {
                    holder.downloading = true;
                    Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-下载失败，点击下载区域重新下载");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("CsjAdRewardVideo", "穿山甲-激励视频广告-安装完成，点击下载区域打开");
            }
        });
    }

    @Override
    public void onRewardVideoCached() {
        AdStatus.getInstance().getClass();
        AdStatus.refresh();
        Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> onRewardVideoCached");
        // Calling getClass on holder throws if the listener was built without one.
        holder.getClass();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
        AdStatus.getInstance().getClass();
        AdStatus.refresh();
        Log.e("CsjAdRewardVideo", "穿山甲-激励视频广告-Callback --> onRewardVideoCached");
        holder.getClass();
        // Shows the ad as soon as it is cached, passing a custom scene name to the SDK;
        // holder.context must be an Activity or this cast throws ClassCastException.
        tTRewardVideoAd.showRewardVideoAd((Activity) holder.context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }
}
