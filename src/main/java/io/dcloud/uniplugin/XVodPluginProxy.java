/*
 * Receives the uni-app application's creation hooks for the main process and for sub-processes,
 * and only logs each one.
 */
package io.dcloud.uniplugin;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class XVodPluginProxy implements UniAppHookProxy {

    private static final String TAG="XVodPluginProxy";
    @Override
    public void onCreate(Application application) {
        LogUtils.d(TAG, "XVodPluginProxy  onCreate:");
    }

    @Override
    public void onSubProcessCreate(Application application) {
        LogUtils.d(TAG, "XVodPluginProxy  onSubProcessCreate:");
    }
}
