/*
 * Receives the result of starting the GDT SDK and only writes it to the Android log under the tag
 * AdManage; nothing else changes.
 */
package adsdk;

import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Logs how the start of the GDT ad SDK ended.
 */
public final class GdtAdListener implements GDTAdSdk.OnStartListener {

    @Override
    public void onStartSuccess() {
        Log.d("AdManage", "GDT SDK started");
    }

    @Override
    public void onStartFailed(Exception e) {
        // The exception's toString is appended, which gives its class name and message.
        Log.e("AdManage", "GDT SDK start failed: " + e);
    }
}
