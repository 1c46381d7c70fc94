package com.alibaba.sdk.android.httpdns.d;

import java.util.ArrayList;

import okhttp3.dnsoverhttps.OkHttpUtils;

import permission.PermissionCallback;

import util.LoadingDialogHelper;

/**
 * App code under an HTTPDNS package name (a merged helper): i(url) is a GET of url through
 * OkHttpUtils, l() closes the loading dialog once a screen's data has arrived, and b(...) hands
 * permissions to their callback: granted when all is true, else to its permission dialog.
 */
public final class d_2 {
    public static OkHttpUtils i(String url) {
        return OkHttpUtils.builder().url(url).get();
    }

    public static void l() {
        LoadingDialogHelper.dismiss();
    }

    public static void b(ArrayList permissions, boolean all, PermissionCallback callback) {
        if (callback != null && all) {
            callback.onGranted(permissions);
        } else if (callback != null) {
            callback.showPermissionDialog(permissions);
        }
    }
}
