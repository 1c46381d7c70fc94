/*
 * Shows one ad from the com.bytedance.sdk.openadsdk SDK inside a uni-app native component and
 * reports its lifecycle back to the page. Both constructors read the component attributes into
 * fields. initComponentHostView then creates a centered container and stores the Context and
 * Activity. onHostViewInitialized calls loadAd, which picks the banner path or the template
 * (express) path based on the isBanner attribute. SDK callbacks fire "AdEvent" events shaped as
 * {detail: {data, key, keyId}} and swap the rendered ad view into the container. The current ad
 * lives in mTTAd, which is destroyed when a newer ad replaces it, when the component is destroyed
 * and when the activity is destroyed.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.csj.config.TTAdManagerHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BannerAdComponent extends UniComponent<RelativeLayout> {

    /**
     * Ad code id taken from the "placementId" attribute and used as the request's code id once the
     * host view exists; it becomes null if the attribute is absent.
     */
    private String placementId = "";

    /**
     * Requested ad size in dp, parsed from the "size" JSON attribute and passed to
     * setExpressViewAcceptedSize. It stays 0 when size is missing or unparsable, and height is
     * also echoed in the loadedAd event.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Image size from the "imgSize" attribute; only loadExpressAd sends it, through
     * setImageAcceptedSize.
     */
    private int imgHeight = 0;
    private int imgWidth = 0;
    private static final String TAG = "BannerAd";
    /**
     * Echoed in every AdEvent so the page can tell which component instance sent it.
     */
    private String keyId = "";
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private Context mContext;
    /**
     * The single ad currently held; each load, destroy and onActivityDestroy calls destroy() on
     * it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Raw "isBanner" attribute string; loadAd treats only a case-insensitive "true" as a request
     * for the banner path.
     */
    private String isBanner = null;
    /**
     * Set on the first onDownloadActive so that progress is noted once; only the express path's
     * onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * parseParams runs after super(), so the attribute fields are filled in before any load the
     * host view lifecycle starts.
     */
    public BannerAdComponent(UniSDKInstance instance, AbsVContainer parent, int ref, AbsComponentData absComponentData) {
        super(instance, parent, ref, absComponentData);
        parseParams(absComponentData);
    }
    /**
     * Banner path: builds a one-ad slot of width x height dp and requests a banner express ad. On
     * load it keeps the first ad, sets a 30-second carousel interval, wires listeners and calls
     * render(); the view enters the container only in onRenderSuccess.
     */
    private void loadBannerAd(String codeId) {
        // Clearing first means no stale ad stays visible while the asynchronous request is
        // pending.
        getHostView().removeAllViews();
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        //step4:请求广告，异步操作，广告结果在onNativeExpressAdLoad回调中获取
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Failure clears the container and forwards the SDK error code and message to the
                // page as loadAdError.
                Log.e(TAG, "穿山甲-banner-请求失败Callback --> onError: " + i + ", " + s);
                getHostView().removeAllViews();

                // Three nested maps build the event payload: data holds the values, detail adds
                // key and keyId, and event wraps detail.
                Map<String,Object> data = new HashMap<>();
                Map<String,Object> detail = new HashMap<>();
                Map<String,Object> event = new HashMap<>();
                data.put("code",i);
                data.put("msg",s);
                detail.put("data",data);
                detail.put("key","loadAdError");
                detail.put("keyId",keyId);
                event.put("detail",detail);
                fireEvent("AdEvent",event);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // loadedAd is fired before the list is checked, so it carries the requested height
                // even when the SDK returns no ad.
                Log.e(TAG, "穿山甲-banner-Callback --> onNativeExpressAdLoad");
                Map<String,Object> data = new HashMap<>();
                Map<String,Object> detail = new HashMap<>();
                Map<String,Object> event = new HashMap<>();
                data.put("height",height);
                detail.put("data",data);
                detail.put("key","loadedAd");
                detail.put("keyId",keyId);
                event.put("detail",detail);
                fireEvent("AdEvent",event);
                // With an empty or null list nothing more happens and the container stays empty
                // from the clear at the start.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The previous ad is released before the field is overwritten, since only one ad
                // is kept.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                Log.d(TAG,"ads.get(0)");
                // Only the first element is used, matching setAdCount(1).
                mTTAd = list.get(0);
                //轮播时间
                mTTAd.setSlideIntervalTime(30 * 1000);

                //step6:设置广告互动监听回调
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        // Clicks map to adClick with an empty data map.
                        Log.e(TAG, "穿山甲-banner-Callback --> onAdClicked");

                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adClick");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Exposure maps to adShowSuccess.
                        Log.e(TAG, "穿山甲-banner-Callback --> onAdShow");
                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adShowSuccess");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int i1) {
                        // A render failure is only logged; the page gets no event and the
                        // container stays empty.
                        Log.e(TAG, "穿山甲-banner-Callback --> onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e(TAG, "穿山甲-banner-Callback --> onRenderSuccess");
                        Log.e(TAG, "render width:" + v);
                        Log.e(TAG, "render height:" + v1);
                        // The container is cleared again before the rendered view is added, so
                        // only one ad view is ever a child. The view comes from the mTTAd field,
                        // meaning the most recently loaded ad.
                        getHostView().removeAllViews();
                        View expressAdView = mTTAd.getExpressAdView();
                        getHostView().addView(expressAdView);

                    }
                });
                // The dislike dialog is tied to mActivity, which initComponentHostView sets.
                mTTAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {
                        Log.e(TAG, "穿山甲-banner-Callback --> onCancel");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(TAG, "穿山甲-banner-Callback --> onSelected");
                        // Choosing a dislike reason removes the view and fires adClose; mTTAd
                        // itself is kept until the next load or destroy.
                        getHostView().removeAllViews();
                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adClose");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);
                    }

                    @Override
                    public void onShow() {
                        Log.e(TAG, "穿山甲-banner-Callback --> onShow");
                    }
                });
                //可选，下载监听设置
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.e(TAG, "穿山甲-banner-Callback --> onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Only flips the flag; this banner listener logs progress on every
                        // callback regardless.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-安装完成，点击下载区域打开");
                    }
                });
                // render() starts template rendering, and the result arrives in onRenderSuccess or
                // onRenderFail.
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }

    /**
     * Template path: same flow as loadBannerAd but it also sends imgWidth x imgHeight, fires
     * startLoadAd before requesting, uses loadNativeExpressAd, sets no carousel interval and
     * resets the download flag in onIdle.
     */
    private void loadExpressAd(String codeId) {
        getHostView().removeAllViews();
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(imgWidth, imgHeight)//这个参数设置即可，不影响模板广告的大小
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的size,单位dp
                .build();
        // startLoadAd is fired synchronously, before the asynchronous request, so the page sees it
        // ahead of loadedAd or loadAdError.
        Map<String,Object> data = new HashMap<>();
        Map<String,Object> detail = new HashMap<>();
        Map<String,Object> event = new HashMap<>();
        detail.put("data",data);
        detail.put("key","startLoadAd");
        detail.put("keyId",keyId);
        event.put("detail",detail);
        fireEvent("AdEvent",event);
        //step4:请求广告，异步操作，广告结果在onNativeExpressAdLoad()方法中回调
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The container is cleared before the error is reported so the page never shows a
                // half-loaded ad.
                getHostView().removeAllViews();
                Log.e(TAG, "穿山甲-banner-请求失败Callback --> onError: " + code + ", " + message);
                Map<String,Object> data = new HashMap<>();
                Map<String,Object> detail = new HashMap<>();
                Map<String,Object> event = new HashMap<>();
                data.put("code",code);
                data.put("msg",message);
                detail.put("data",data);
                detail.put("key","loadAdError");
                detail.put("keyId",keyId);
                event.put("detail",detail);
                fireEvent("AdEvent",event);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "穿山甲-banner-Callback --> onNativeExpressAdLoad");

                Map<String,Object> data = new HashMap<>();
                Map<String,Object> detail = new HashMap<>();
                Map<String,Object> event = new HashMap<>();
                // As in the banner path, this fires before the empty-list check, using the
                // requested height rather than the rendered one.
                data.put("height",height);
                detail.put("data",data);
                detail.put("key","loadedAd");
                detail.put("keyId",keyId);
                event.put("detail",detail);
                fireEvent("AdEvent",event);


                // An empty or null result ends the load here; no ad is stored and no render
                // happens.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The old ad is destroyed before being replaced, keeping at most one live ad.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }

                mTTAd = ads.get(0);
                Log.d(TAG,"ads.get(0)");

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Click event carries no data beyond key and keyId.
                        Log.e(TAG, "穿山甲-banner-Callback --> onAdClicked");
                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adClick");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "穿山甲-banner-Callback --> onAdShow");
                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adShowSuccess");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Render failures produce no page event.
                        Log.e(TAG, "穿山甲-banner-Callback --> onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The width and height parameters hide the fields of the same name, so
                        // these logs show the rendered size, not the requested one.
                        Log.e(TAG, "穿山甲-banner-Callback --> onRenderSuccess");
                        Log.e(TAG, "render width:" + width);
                        Log.e(TAG, "render height:" + height);
                        //返回view的宽高 单位 dp
                        getHostView().removeAllViews();
                        View expressAdView = mTTAd.getExpressAdView();
                        getHostView().addView(expressAdView);

                    }
                });
                //可选，下载监听设置
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next onDownloadActive log its message again.
                        mHasShowDownloadActive = false;
                        Log.e(TAG, "穿山甲-banner-Callback --> onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The guard limits the "downloading" message to once per idle-to-active
                        // transition.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.d(TAG, "穿山甲-banner-下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "穿山甲-banner-安装完成，点击下载区域打开");
                    }
                });
                // Same dislike handling as the banner path: the view is removed and adClose is
                // fired.
                mTTAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        Log.e(TAG, "穿山甲-banner-Callback --> onShow");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(TAG, "穿山甲-banner-Callback --> onSelected");
                        //用户选择不喜欢原因后，移除广告展示
                        getHostView().removeAllViews();
                        Map<String,Object> data = new HashMap<>();
                        Map<String,Object> detail = new HashMap<>();
                        Map<String,Object> event = new HashMap<>();
                        detail.put("data",data);
                        detail.put("key","adClose");
                        detail.put("keyId",keyId);
                        event.put("detail",detail);
                        fireEvent("AdEvent",event);
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "穿山甲-banner-Callback --> onCancel");
                    }
                });


                // Rendering is started only after every listener is attached, so no render
                // callback can be missed.
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }
    /**
     * Reads the string attributes and the two JSON size objects into fields. Each attribute is
     * cast to String, so a non-string value throws; the outer catch then logs it and leaves any
     * fields not yet set at their previous values.
     */
    private void parseParams(AbsComponentData absComponentData){
        try {
            LogUtils.d(TAG,"BannerAdComponent");
            LogUtils.d(TAG,"absComponentData:"+absComponentData.getAttrs().getAttr());
            Map<String,Object> attr = absComponentData.getAttrs().getAttr();
            // A missing attribute casts to null, which is why loadAd checks isBanner with
            // TextUtils.isEmpty.
            placementId = (String)attr.get("placementId");
            keyId = (String)attr.get("keyId");
            isBanner = (String)attr.get("isBanner");
            String sizeStr = (String)attr.get("size");
            String imgSizeStr = (String)attr.get("imgSize");

            // Each JSON size has its own try, so a malformed size still lets imgSize be parsed.
            try {
                if(!TextUtils.isEmpty(sizeStr)) {
                    JSONObject obj = new JSONObject(sizeStr);
                    // optInt gives 0 for a missing key. For example, {"width":300,"height":150}
                    // sets width=300 and height=150, while {"width":300} leaves height at 0.
                    height = obj.optInt("height");
                    width = obj.optInt("width");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if(!TextUtils.isEmpty(imgSizeStr)) {
                    JSONObject obj = new JSONObject(imgSizeStr);
                    imgHeight = obj.optInt("height");
                    imgWidth = obj.optInt("width");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(TAG,"BannerAdComponent: Exception:   "+e.getMessage());
        }
    }

    /**
     * Same as the other constructor but without a ref; it also parses the attributes right after
     * super().
     */
    public BannerAdComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData absComponentData) {
        super(instance, parent, absComponentData);
        parseParams(absComponentData);
    }
    @Override
    public void destroy() {
        // The ad is released before the framework tears down the component.
        Log.d(TAG,"destroy");
        if (this.mTTAd != null) {
            Log.d(TAG,"destroy2");
            this.mTTAd.destroy();
        }
        super.destroy();
    }
    /**
     * Gets the shared TTAdManager, asks for permissions if needed and creates a new TTAdNative
     * each call, then requests an ad. It needs mContext, which initComponentHostView sets, so it
     * must run after the host view exists.
     */
    public void loadAd(String codeId, boolean isExpress){
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        mTTAdManager.requestPermissionIfNecessary(mContext);
        mTTAdNative = mTTAdManager.createAdNative(mContext);

        //isBanner为"true"时加载banner广告，否则加载模板广告
        if(TextUtils.isEmpty(isBanner) || TextUtils.equals(isBanner.toLowerCase(), "true") == false) {
            loadExpressAd(codeId);
        }else{
            loadBannerAd(codeId);
        }
    }
    @Override
    public void onActivityDestroy() {
        // The activity ending also releases the held ad, even if component destroy has not run
        // yet.
        super.onActivityDestroy();
        Log.d(TAG,"onActivityDestroy");
        if (mTTAd != null) {
            mTTAd.destroy();
        }

    }

    @Override
    protected void onFinishLayout() {
        // Only defers to the framework.
        super.onFinishLayout();
    }

    @Override
    protected RelativeLayout initComponentHostView(@NonNull Context context) {
        LogUtils.d(TAG,"initComponentHostView");
        this.mContext = context;
        this.mActivity = ((Activity)context);
        RelativeLayout container = new RelativeLayout(context);
        // The container fills the parent's width and wraps its content's height, so it takes the
        // height of the rendered ad view. Gravity.CENTER centers that view inside it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);
        return container;
    }

    @Override
    protected void onHostViewInitialized(RelativeLayout host) {
        super.onHostViewInitialized(host);
        LogUtils.d(TAG,"onHostViewInitialized");
        // Any exception thrown while starting the load is logged and swallowed, so a failed start
        // leaves an empty container and no page event.
        try{
            loadAd(placementId,true);
        }catch (Exception e){
            Log.e(TAG,"loadAd onError: " + e.getMessage());
        }

    }

}
