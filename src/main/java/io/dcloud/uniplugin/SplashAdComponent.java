/*
 * Embeds a CSJ splash ad in a uni-app page as a full-size RelativeLayout component and reports
 * each stage of the ad's life to the page as an "AdEvent". Both constructors read placementId and
 * keyId from the component attributes. Once the host view exists, onHostViewInitialized starts the
 * load, the load listener puts the rendered splash view into the host view, and the interaction
 * listener reports show, click and close. Every event nests a "key" naming the stage, the keyId
 * and a "data" map under "detail". destroy and onActivityDestroy release the rendered ad's
 * mediation manager.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.csj.config.TTAdManagerHolder;
import io.dcloud.uniplugin.csj.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashAdComponent extends UniComponent<RelativeLayout> {

    private static final String TAG = "SplashAdMe";
    /**
     * Set in initComponentHostView, which runs before onHostViewInitialized, so it is ready when
     * loadAndShowSplashAd and the render callback use it for screen size and for creating the ad
     * loader.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Becomes the ad slot's code id. It stays empty only if parseParams throws before assigning
     * it.
     */
    private String placementId = "";
    /**
     * Echoed back in every event so the page can tell which splash component an event came from.
     */
    private String keyId = "";
    /**
     * Set only in onSplashRenderSuccess, so it stays null after a load or render failure; destroy
     * and onActivityDestroy check for that before releasing.
     */
    private CSJSplashAd mCsjSplashAd;
    /**
     * Both listeners are rebuilt by initListeners on each load; the second is attached to the ad
     * only after it renders.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    public SplashAdComponent(UniSDKInstance instance, AbsVContainer parent, int type,
                             AbsComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // Runs in both constructors so the ids are known before the host view is created and the
        // load starts.
        parseParams(basicComponentData);

    }

    public SplashAdComponent(UniSDKInstance instance, AbsVContainer parent,
                             AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        parseParams(basicComponentData);
    }

    /**
     * Must run before loadSplashAd, which receives mCSJSplashAdListener. The render callback
     * attaches mCSJSplashInteractionListener, which this same call builds.
     */
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            // Only logs; the one-argument onSplashLoadSuccess below is the one that fires a page
            // event.
            public void onSplashLoadSuccess() {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                Log.e(TAG, "CSJActivity-onSplashLoadFail");

                // Sends {detail: {data: {code, msg}, key: "loadAdError", keyId}}; the other events
                // follow the same shape with their own key and data.
                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                data.put("code", error.getCode());
                data.put("msg", error.getMsg());
                detail.put("data", data);
                detail.put("key", "loadAdError");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);
                // Clears any earlier children so a failed load leaves the slot empty; guarded
                // because the host view may not exist.
                if (getHostView() != null) {
                    getHostView().removeAllViews();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                Log.e(TAG, "CSJActivity-onSplashRenderFail");
                Log.e(TAG, "CSJActivity-onSplashRenderFail code:" + error.getCode());
                Log.e(TAG, "CSJActivity-onSplashRenderFail msg:" + error.getMsg());

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                data.put("code", error.getCode());
                data.put("msg", error.getMsg());
                detail.put("data", data);
                // Pages must listen for this exact key string to see render failures.
                detail.put("key", "adShowFaile");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);
                if (getHostView() != null) {
                    getHostView().removeAllViews();
                }

            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash render success");
                // Kept so destroy and onActivityDestroy can release its mediation manager and
                // printShowInfo can read its show info.
                SplashAdComponent.this.mCsjSplashAd = ad;
                //设置SplashView的交互监听器
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = ad.getSplashView();
                // Detaches the view from any earlier parent first, because Android's addView
                // throws if the child already has a parent.
                UIUtils.removeFromParent(splashView);
                // Clearing first keeps exactly one splash view in the host.
                getHostView().removeAllViews();
                getHostView().addView(splashView);
                // The screen height in pixels is converted to dp and sent as data.height, so the
                // page can size the component to the full screen.
                int actHeight = UIUtils.getScreenHeight(mContext);
                float actHeightDp = UIUtils.px2dip(mContext, actHeight);

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                data.put("height", actHeightDp);
                detail.put("data", data);
                // Same key as the load-success event, so the page receives "loadedAd" twice: first
                // with empty data when loading ends, then with the height once the view is shown.
                detail.put("key", "loadedAd");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                detail.put("data", data);
                detail.put("key", "loadedAd");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);

            }


        };
        //设置广告的交互监听回调
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "splash show");

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                detail.put("data", data);
                detail.put("key", "adShowSuccess");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);


            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "splash click");

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                detail.put("data", data);
                detail.put("key", "adClick");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);

            }


            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // 1: skip clicked, 2: countdown finished, 3: jump clicked
                if (closeType == 1) {
                    Log.d(TAG, "开屏广告点击跳过");
                } else if (closeType == 2) {
                    Log.d(TAG, "开屏广告点击倒计时结束");
                } else if (closeType == 3) {
                    Log.d(TAG, "点击跳转");
                }

                Map<String, Object> data = new HashMap<String, Object>();
                Map<String, Object> detail = new HashMap<String, Object>();
                Map<String, Object> params = new HashMap<String, Object>();
                detail.put("data", data);
                detail.put("key", "adClose");
                detail.put("keyId", keyId);
                params.put("detail", detail);
                fireEvent("AdEvent", params);

            }
        };


    }

    /**
     * Fires "startLoadAd" first, then requests an ad sized to the screen in pixels and waits for
     * the listener callbacks. Any synchronous exception propagates to onHostViewInitialized, which
     * reports it as "loadAdError".
     */
    private void loadAndShowSplashAd() {
        Map<String, Object> data = new HashMap<String, Object>();
        Map<String, Object> detail = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        detail.put("data", data);
        detail.put("key", "startLoadAd");
        detail.put("keyId", keyId);
        params.put("detail", detail);
        fireEvent("AdEvent", params);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext), UIUtils.getScreenHeightInPx(mContext))
                .build();
        // Relies on the SDK held by TTAdManagerHolder, which XVodModule.startAd initialises and
        // starts.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        // Listeners are built here, right before the load call that needs them.
        initListeners();
        // The third argument is the load timeout passed to the SDK.
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 4000);
    }


    /**
     * Copies the two attributes with String casts. A non-String value throws ClassCastException,
     * which is caught and logged. Because placementId is assigned first, a failure on it leaves
     * keyId at its default.
     */
    private void parseParams(AbsComponentData basicComponentData) {
        try {
            LogUtils.d(TAG, "SplashAdComponent");
            LogUtils.d(TAG, "absComponentData:" + basicComponentData.getAttrs().getAttr());

            Map<String, Object> vals = basicComponentData.getAttrs().getAttr();
            placementId = (String) vals.get("placementId");
            keyId = (String) vals.get("keyId");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "SplashAdComponent: Exception:   " + e.getMessage());
        }

    }

    @Override
    protected RelativeLayout initComponentHostView(Context context) {
        LogUtils.d(TAG, "initComponentHostView");

        mContext = context;
        mActivity = (Activity) context;
        RelativeLayout sadv = new RelativeLayout(context);
        sadv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        sadv.setBackgroundColor(Color.GREEN);
        sadv.setGravity(Gravity.CENTER);
        return sadv;
    }

    @Override
    protected void onHostViewInitialized(RelativeLayout host) {
        super.onHostViewInitialized(host);
        LogUtils.d(TAG, "onHostViewInitialized");
        try {
            // Starts here because onSplashRenderSuccess adds the ad into getHostView(). Exceptions
            // are logged and reported to the page as "loadAdError".
            loadAndShowSplashAd();
        } catch (Exception e) {
            Log.e(TAG, "loadAndShowSplashAd onError: " + e.getMessage());
            Map<String, Object> data = new HashMap<String, Object>();
            Map<String, Object> detail = new HashMap<String, Object>();
            Map<String, Object> params = new HashMap<String, Object>();
            data.put("msg", e.getMessage());
            detail.put("data", data);
            detail.put("key", "loadAdError");
            detail.put("keyId", keyId);
            params.put("detail", detail);
            fireEvent("AdEvent", params);
        }

    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                mCsjSplashAd.getMediationManager().destroy();
                Log.d(TAG, "destroy2");
            }
        }
        super.destroy();
    }

    /**
     * 记录ecpm信息
     *
     * @param ecpmInfo
     */
    public void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("EcpmInfo: \n");
        infoBuilder.append("SdkName: ").append(ecpmInfo.getSdkName());
        infoBuilder.append(",\nCustomSdkName: ").append(ecpmInfo.getCustomSdkName());
        infoBuilder.append(",\nSlotId: ").append(ecpmInfo.getSlotId());
        infoBuilder.append(",\nEcpm: ").append(ecpmInfo.getEcpm());
        infoBuilder.append(",\nReqBiddingType: ").append(ecpmInfo.getReqBiddingType());
        infoBuilder.append(",\nErrorMsg: ").append(ecpmInfo.getErrorMsg());
        infoBuilder.append(",\nRequestId: ").append(ecpmInfo.getRequestId());
        infoBuilder.append(",\nRitType: ").append(ecpmInfo.getRitType());
        infoBuilder.append(",\nAbTestId: ").append(ecpmInfo.getAbTestId());
        infoBuilder.append(",\nScenarioId: ").append(ecpmInfo.getScenarioId());
        infoBuilder.append(",\nSegmentId: ").append(ecpmInfo.getSegmentId());
        infoBuilder.append(",\nChannel: ").append(ecpmInfo.getChannel());
        infoBuilder.append(",\nSubChannel: ").append(ecpmInfo.getSubChannel());
        infoBuilder.append(",\ncustomData: ").append(ecpmInfo.getCustomData());
        Log.d(TAG, infoBuilder.toString());
    }

    /**
     * 页面销毁记得释放
     */
    @Override
    public void onActivityDestroy() {
        // Releases the same mediation manager as destroy when the hosting page's activity is
        // destroyed.
        super.onActivityDestroy();
        Log.d(TAG, "onActivityDestroy");
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                mCsjSplashAd.getMediationManager().destroy();
            }
        }
    }


    /**
     * 回显的ecpm信息
     */
    public void printShowInfo() {
        // Needs a render to have succeeded first, because it calls mCsjSplashAd directly. It
        // returns silently when there is no manager or no show ecpm.
        MediationBaseManager manager = mCsjSplashAd.getMediationManager();
        if (manager == null) {
            return;
        }
        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        logEcpmInfo(showEcpm);
    }
}
