/*
 * A page component that requests a full-screen video ad on its own and reports each stage back to
 * the page. The constructors read placementId and keyId from the component attributes.
 * initComponentHostView stores the context as the Activity, and onHostViewInitialized then calls
 * loadFullScreenVideoAd, which creates the ad client and calls loadAd. Callbacks from the ad SDK
 * fire "AdEvent" with detail {key, keyId, data}, and the ad is shown as soon as it is cached.
 * destroy and onActivityDestroy release the loaded ad's mediation manager.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.csj.config.TTAdManagerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏广告
 */
public class FullscreenVideoAdComponent extends UniComponent<RelativeLayout> {

    private static final String TAG = "FullscreenVideoAd";
    private RelativeLayout mRelativeLayout;
    /**
     * Both start as "" and are replaced by parseParams; a missing attribute makes them null,
     * because Map.get returns null and the cast keeps it.
     */
    private String placementId = "";
    /**
     * keyId is copied into every event's detail so the page can tell which component instance
     * fired it.
     */
    private String keyId = "";
    /**
     * Set in initComponentHostView, which runs before onHostViewInitialized starts loading, so
     * both are available when the SDK needs them.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Replaced with a new client on every loadFullScreenVideoAd call.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded ad; apart from listener setup it is used only to release the
     * mediation manager on destroy.
     */
    private TTFullScreenVideoAd mttRewardVideoAd;
    /**
     * Set by loadFullScreenVideoAd; the automatic load passes true, so the 500x500 slot branch is
     * the one taken.
     */
    private boolean mIsExpress = false; //是否请求模版广告
    /**
     * Makes the "downloading" log appear once per download run: onIdle resets it, and the first
     * onDownloadActive sets it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Both constructors parse attributes at once, so placementId is ready before the host view
     * triggers loading.
     */
    public FullscreenVideoAdComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        parseParams(basicComponentData);
    }

    public FullscreenVideoAdComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        parseParams(basicComponentData);
    }

    /**
     * Builds the slot, fires startLoadAd before issuing the request, then handles the result
     * through the listener below.
     */
    private void loadAd(String codeId) {
        AdSlot adSlot = null;
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        //1.上报 开始请求广告日志
        Map data = new HashMap();
        // Payload shape shared by every event: params.detail = {data, key, keyId}; data stays
        // empty except on errors.
        Map event = new HashMap();
        Map params = new HashMap();
        event.put("data", data);
        event.put("key", "startLoadAd");
        event.put("keyId", keyId);
        params.put("detail", event);
        // Fired before the request call, so the page receives startLoadAd ahead of loadedAd or
        // loadAdError.
        fireEvent("AdEvent", params);

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿山甲-全屏广告-请求失败Callback --> onError: " + code + ", " + message);

                //2.上报 广告请求失败日志
                Map data = new HashMap();
                Map event = new HashMap();
                Map params = new HashMap();
                // The only event whose data is filled, carrying the SDK error code and message.
                data.put("code", code);
                data.put("msg", message);
                event.put("data", data);
                event.put("key", "loadAdError");
                event.put("keyId", keyId);
                params.put("detail", event);
                fireEvent("AdEvent", params);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "穿山甲-全屏广告-Callback --> onFullScreenVideoAdLoad");

                //3.上报 广告请求成功日志
                Map data = new HashMap();
                Map event = new HashMap();
                Map params = new HashMap();
                event.put("data", data);
                event.put("key", "loadedAd");
                event.put("keyId", keyId);
                params.put("detail", event);
                fireEvent("AdEvent", params);

                mttRewardVideoAd = ad;
                // Maps show, bar click, close and completion to adShowSuccess, adClick, adClose
                // and playFinish; a skip is only logged.
                mttRewardVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "穿山甲-全屏广告-Callback --> onFullScreenVideoAdLoad show");

                        //5.上报 广告展示成功日志
                        Map data = new HashMap();
                        Map event = new HashMap();
                        Map params = new HashMap();
                        event.put("data", data);
                        event.put("key", "adShowSuccess");
                        event.put("keyId", keyId);
                        params.put("detail", event);
                        fireEvent("AdEvent", params);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "穿山甲-全屏广告-Callback --> onAdVideoBarClick bar click");

                        //6.上报 广告点击成功日志
                        Map data = new HashMap();
                        Map event = new HashMap();
                        Map params = new HashMap();
                        event.put("data", data);
                        event.put("key", "adClick");
                        event.put("keyId", keyId);
                        params.put("detail", event);
                        fireEvent("AdEvent", params);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "穿山甲-全屏广告-Callback --> onAdClose close");

                        //7.上报 广告关闭日志
                        Map data = new HashMap();
                        Map event = new HashMap();
                        Map params = new HashMap();
                        event.put("data", data);
                        event.put("key", "adClose");
                        event.put("keyId", keyId);
                        params.put("detail", event);
                        fireEvent("AdEvent", params);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "穿山甲-全屏广告-Callback --> onVideoComplete complete");

                        //8.上报 广告播放完成日志
                        Map data = new HashMap();
                        Map event = new HashMap();
                        Map params = new HashMap();
                        event.put("data", data);
                        event.put("key", "playFinish");
                        event.put("keyId", keyId);
                        params.put("detail", event);
                        fireEvent("AdEvent", params);
                    }

                    // No event is sent for a skip, so the page sees only adClose afterwards if the
                    // user then closes the ad.
                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "穿山甲-全屏广告-Callback --> onSkippedVideo has onSkippedVideo");
                    }
                });

                // Download progress is only logged; none of these callbacks notify the page.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-全屏广告-onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Example: three progress callbacks in a row log the "downloading" line on
                        // the first one only, until onIdle clears the flag.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d(TAG, "穿山甲-全屏广告-下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-全屏广告-下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-全屏广告-下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-全屏广告-下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "穿山甲-全屏广告-安装完成，点击下载区域打开");
                    }
                });
            }

            // The variant without an ad only logs, so nothing is shown from this path.
            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "穿山甲-全屏广告-Callback --> onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "穿山甲-全屏广告-Callback --> onFullScreenVideoCached");
                // Shows the ad on mActivity without waiting for any page call, using a custom
                // scene with the fixed name "scenes_test".
                ad.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }

    /**
     * Any exception, such as a ClassCastException from a non-String attribute, is caught. A value
     * assigned before the failure is kept, and any later field keeps its earlier value.
     */
    private void parseParams(AbsComponentData componentDate) {
        try {
            Map<String, Object> attrs = componentDate.getAttrs().getAttr();
            placementId = (String) attrs.get("placementId");
            keyId = (String) attrs.get("keyId");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "FullscreenVideoAdComponent: Exception:   " + e.getMessage());
        }
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        // Before any ad has loaded, mttRewardVideoAd is null and there is nothing to release.
        if (mttRewardVideoAd != null && mttRewardVideoAd.getMediationManager() != null) {
            mttRewardVideoAd.getMediationManager().destroy();
            Log.d(TAG, "destroy2");
        }

        // Called after the ad release, so the SDK resources go before the component itself is torn
        // down.
        super.destroy();
    }

    //开始请求全屏广告
    public void loadFullScreenVideoAd(String codeId, boolean isExpress) {
        // Builds a fresh client from mContext and then requests the ad, so calling this again
        // starts a new independent request.
        mIsExpress = isExpress;

        //获取TTAdManager对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请权限并创建TTAdNative对象，用于调用广告请求接口
        ttAdManager.requestPermissionIfNecessary(mContext);
        mTTAdNative = ttAdManager.createAdNative(mContext);

        loadAd(codeId);
    }

    /**
     * Does the same release as destroy, but calls super first.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.d(TAG, "onActivityDestroy");
        if (mttRewardVideoAd != null && mttRewardVideoAd.getMediationManager() != null) {
            mttRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        LogUtils.d(TAG, "initComponentHostView");
        mContext = context;
        // The cast requires the host context to be an Activity; showFullScreenVideoAd needs it
        // later.
        mActivity = (Activity) context;

        // An empty full-size container; the ad is displayed full screen by the SDK, not inside
        // this view.
        mRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout.setLayoutParams(lp);

        return mRelativeLayout;
    }

    /**
     * Loading begins as soon as the host view is ready, using placementId as the code id in
     * express mode.
     */
    @Override
    protected void onHostViewInitialized(RelativeLayout host) {
        super.onHostViewInitialized(host);
        LogUtils.d(TAG, "onHostViewInitialized");

        try {
            // Example: placementId "abc" leads to loadAd("abc") with a 500x500 express slot; any
            // thrown exception is only logged, so the component still builds.
            loadFullScreenVideoAd(placementId, true);
        } catch (Exception e) {
            Log.e(TAG, "loadFullScreenVideoAd onError: " + e.getMessage());
        }
    }
}
