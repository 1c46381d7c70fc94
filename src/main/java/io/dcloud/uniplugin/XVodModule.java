/*
 * Exposes startAd to the page's JavaScript. It turns on Bugly crash reporting and initialises and
 * starts the ad SDK through TTAdManagerHolder, which SplashAdComponent later uses to load ads, so
 * it must be called before any splash component loads.
 */
package io.dcloud.uniplugin;

import com.tencent.bugly.crashreport.CrashReport;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.uniplugin.csj.config.TTAdManagerHolder;

import java.util.Map;

public class XVodModule extends UniModule {

    private static final String TAG = "XVodModule";

    /**
     * Runs on the UI thread and always returns true.
     */
    @UniJSMethod(uiThread = true)

    public boolean startAd(Map<String, String> map) {
        // 初始化腾讯Bugly
        CrashReport.initCrashReport(mUniSDKInstance.getContext().getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // 初始化穿山甲SDK
        LogUtils.d(TAG, "XVodModule  appId:" + map);
        LogUtils.d(TAG, "XVodModule  appId:" + map.get("appId"));
        TTAdManagerHolder.init(mUniSDKInstance.getContext().getApplicationContext(), map.get("appId"));
        TTAdManagerHolder.start();
        return true;
    }

}
