/*
 * Hosts a full-size black RelativeLayout as a uni-app component and drives one bytedance openadsdk
 * rewarded-video ad through it. The constructors read placementId and keyId from the component
 * attributes. When the host view is ready, or when script calls initAd, loadRewardVideo builds an
 * ad-native object from the shared TTAdManagerHolder manager, and loadAd then requests the ad.
 * Each load and playback callback that reports to script becomes one "AdEvent" whose detail holds
 * a string key, the component's keyId and a data map. The SDK callbacks share the stored ad and
 * its loaded flag with showAd and with the two destroy hooks.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.csj.config.TTAdManagerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The generic parameter fixes the host view type, so initComponentHostView must return a
 * RelativeLayout and onHostViewInitialized receives that same one.
 */
public class RewardedVideoAdComponent extends UniComponent<RelativeLayout> {
    private static final String TAG = "RewardedVideoAd";

    /**
     * Set only in initComponentHostView and used by loadRewardVideo, so a load started before the
     * host view exists would pass null to the ad manager.
     */
    private Context mContext;
    /**
     * The same context cast to Activity; showAd needs it to present the full-screen video.
     */
    private Activity mActivity;

    /**
     * Slot code id handed to AdSlot.setCodeId; it stays empty unless parseParams finds the
     * attribute, and becomes null if the attribute map lacks the key.
     */
    private String placementId="";
    /**
     * Copied unchanged into every AdEvent detail, so several instances of this component can be
     * told apart by whoever listens to the events.
     */
    private String keyId="";

    /**
     * Overwritten by every loadRewardVideo call; both callers here pass true, so requests use the
     * express slot with a 500 by 500 accepted size.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Gate for showAd: cache callbacks set it to true, onRewardVideoAdLoad sets it to false, and
     * nothing else touches it.
     */
    private boolean mIsLoaded = false; //视频是否加载完成
    /**
     * Keeps the "downloading" hint to one log line per active download phase; onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Written by onRewardVideoCached(ad) and onRewardVideoAdLoad, and read by showAd and both
     * destroy hooks.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Recreated on each loadRewardVideo call before loadAd uses it, so loadAd must not be called
     * on its own before the first loadRewardVideo.
     */
    private TTAdNative mTTAdNative;

    /**
     * Both constructors parse the attributes right after super, so placementId and keyId are
     * filled before any load can start.
     */
    public RewardedVideoAdComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        parseParams(basicComponentData);
    }

    public RewardedVideoAdComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        parseParams(basicComponentData);
    }


    /**
     * Builds the slot from mIsExpress, announces the load to script, then requests the ad
     * asynchronously. The listener stores the resulting ad in mttRewardVideoAd and attaches the
     * playback and download listeners to it.
     */
    private void loadAd(String codeId) {
        // 创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = null;
        // An express slot also carries an accepted view size in dp; the plain slot carries only
        // the code id.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .build();
        }
        // Here the inner empty map is named detailss and the wrapper is named data, the reverse of
        // the callbacks, but the shape sent is the same: {detail: {data: {}, key: "startLoadAd",
        // keyId}}.
        Map<String, Object> detailss = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> ds = new HashMap<>();
        ds.put("data", detailss);
        ds.put("key", "startLoadAd");
        ds.put("keyId", keyId);
        data.put("detail", ds);
        // Fired before loadRewardVideoAd is called, so for a given load startLoadAd reaches script
        // before any loadAdError or loadedAd that the request produces.
        this.fireEvent("AdEvent", data);
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK reports failure only by code and message; the listener leaves mIsLoaded
                // and mttRewardVideoAd as they were.
                Log.e(TAG, "穿山甲-激励视频广告-请求失败Callback --> " + "onError: " + code + ", " + message);

                Map<String, Object> data = new HashMap<>();
                Map<String, Object> detailss = new HashMap<>();
                Map<String, Object> ds = new HashMap<>();
                // For example, code 5 with message "x" is sent as {detail: {data: {code: 5, msg:
                // "x"}, key: "loadAdError", keyId}}, with the code still an int.
                data.put("code", code);
                data.put("msg", message);
                detailss.put("data", data);
                detailss.put("key", "loadAdError");
                detailss.put("keyId", keyId);
                ds.put("detail", detailss);
                fireEvent("AdEvent", ds);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "onRewardVideoCached");
                // This overload sets the ready flag but stores no ad, so showAd then plays
                // whatever onRewardVideoAdLoad stored last.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "onRewardVideoCached");
                // Marks the ad playable and replaces the stored ad with the one that has finished
                // caching.
                mIsLoaded = true;
                mttRewardVideoAd = ad;
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Fires when the ad material is ready but before any cache callback; the listeners
                // for this ad are attached here.
                Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "onRewardVideoAdLoad");

                Map<String, Object> detailss = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                Map<String, Object> ds = new HashMap<>();
                detailss.put("data", data);
                detailss.put("key", "loadedAd");
                detailss.put("keyId", keyId);
                ds.put("detail", detailss);
                fireEvent("AdEvent", ds);
                // Clears the ready flag even if it was set earlier, so showAd does nothing until a
                // cache callback arrives after this point.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // Listener for the first play. It maps show to adShowSuccess, bar click to
                // adClick, close to adClose, completion to playFinish, video error to adShowFaile
                // and arrived reward to adReward; verify and skip only log.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd show");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adShowSuccess");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd bar click");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adClick");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd close");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adClose");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd complete");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "playFinish");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd error");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        // The key string is sent exactly as written; listeners must match
                        // "adShowFaile" letter for letter.
                        detailss.put("key", "adShowFaile");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Reward verification goes only to the log; script learns of a reward
                        // solely through onRewardArrived.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + logString);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // The value printed after "amount:" is rewardType, not a reward amount.
                        String logString = "verify:" + isRewardValid + " amount:" + rewardType;
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + logString);
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        // The validity flag is sent as the string "1" or "0", not as a boolean: a
                        // valid reward gives {detail: {data: {ok: "1"}, key: "adReward", keyId}}.
                        data.put("ok", (isRewardValid ? "1" : "0"));
                        detailss.put("data", data);
                        detailss.put("key", "adReward");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip sends no event to script and leaves every field as it was.
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                // Listener for the play-again round. It sends the same keys as the first-play
                // listener, so the events alone cannot tell the two rounds apart; only the log
                // text differs.
                mttRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain show");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adShowSuccess");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain bar click");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adClick");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain close");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adClose");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain complete");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "playFinish");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain error");
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        detailss.put("data", data);
                        detailss.put("key", "adShowFaile");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + logString);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String logString = "rewardPlayAgain verify:" + isRewardValid + " amount:" + rewardType;
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + logString);
                        Map<String, Object> detailss = new HashMap<>();
                        Map<String, Object> data = new HashMap<>();
                        Map<String, Object> ds = new HashMap<>();
                        // Same string encoding as the first round: an invalid reward sends ok "0".
                        data.put("ok", (isRewardValid ? "1" : "0"));
                        detailss.put("data", data);
                        detailss.put("key", "adReward");
                        detailss.put("keyId", keyId);
                        ds.put("detail", detailss);
                        fireEvent("AdEvent", ds);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿山甲-激励视频广告-Callback --> " + "rewardPlayAgain has onSkippedVideo");
                    }
                });
                //可选，下载监听设置
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next onDownloadActive print the hint once more.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-激励视频广告-onDownloadActive==totalBytes="
                                + totalBytes
                                + ",currBytes="
                                + currBytes
                                + ",fileName="
                                + fileName
                                + ",appName="
                                + appName);

                        // Progress is logged on every callback, but the pause hint only on the
                        // first callback after a reset.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d(TAG, "穿山甲-激励视频广告-下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-激励视频广告-下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-激励视频广告-下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "穿山甲-激励视频广告-安装完成，点击下载区域打开");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-激励视频广告-下载完成，点击下载区域重新下载");
                    }
                });

            }
        });
    }


    /**
     * parse params from js
     */
    private void parseParams(AbsComponentData basicComponentData) {

        // A missing attribute container or a value that is not a String throws; the catch prints
        // the trace and leaves the fields as they were.
        try {
            Map<String, Object> attrs = basicComponentData.getAttrs().getAttr();
            // A plain cast with no conversion, so a numeric placementId attribute throws
            // ClassCastException and is caught below.
            placementId = (String) attrs.get("placementId");
            keyId = (String) attrs.get("keyId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        LogUtils.d("RewardedVideoAd", "initComponentHostView");
        mContext = context;
        // Throws ClassCastException if the framework supplies a context that is not an Activity,
        // since showAd needs the Activity.
        mActivity = (Activity) context;
        RelativeLayout rl = new RelativeLayout(context);
        // Fills the parent in both directions; the black background shows wherever the component
        // is laid out.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rllp);
        rl.setBackgroundColor(Color.BLACK);
        return rl;
    }

    /**
     * Lets script repeat the whole load path. A new ad-native object is built and a new request
     * sent, while the old ad stays stored until a callback replaces it.
     */
    @UniJSMethod(uiThread = true)
    public void initAd() {
        LogUtils.d("RewardedVideoAd", "initAd");
        loadRewardVideo(placementId, true);
    }
    /**
     * The type argument only selects the express or plain slot; ad_id becomes the slot code id.
     */
    public void loadRewardVideo(String ad_id, boolean type){
        mIsExpress = type;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:(可选):申请部分权限
        ttAdManager.requestPermissionIfNecessary(mContext);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mContext);
        //step5:请求广告
        loadAd(ad_id);
    }
    //生命周期函数
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.d(TAG, "onActivityDestroy");
        // Both checks are needed because the ad may never have loaded and the mediation manager
        // may be absent.
        if (mttRewardVideoAd != null && mttRewardVideoAd.getMediationManager() != null) {
            mttRewardVideoAd.getMediationManager().destroy();
        }
    }

    @UniJSMethod(uiThread = true)
    public void showAd() {
        // Without the flag nothing happens and no event is sent, so script should wait until an ad
        // has cached before calling showAd.
        if (mIsLoaded) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }
    }
    @Override
    protected void onHostViewInitialized(RelativeLayout host) {
        super.onHostViewInitialized(host);
        LogUtils.d("RewardedVideoAd", "onHostViewInitialized");

        // A failure while starting the load, such as a null context, is logged and swallowed so
        // that creating the view does not fail.
        try {
            loadRewardVideo(placementId, true);
        } catch (Exception e) {
            Log.e(TAG, "loadRewardVideo onError: " + e.getMessage());
        }
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        // Releases the ad's mediation resources before the component is torn down; the same check
        // as onActivityDestroy guards a missing ad or manager.
        if (mttRewardVideoAd != null && mttRewardVideoAd.getMediationManager() != null) {
            mttRewardVideoAd.getMediationManager().destroy();
            Log.d(TAG, "destroy2");
        }
        // super.destroy runs last, after the ad resources are released.
        super.destroy();
    }
}
