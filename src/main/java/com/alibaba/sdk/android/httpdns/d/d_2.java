/*
 * Three unrelated static helpers, each forwarding to other code: a GET request builder, a
 * loading-dialog dismiss and a permission result dispatch.
 */
package com.alibaba.sdk.android.httpdns.d;

import java.util.ArrayList;

import okhttp3.dnsoverhttps.OkHttpUtils;

import permission.PermissionCallback;

import util.LoadingDialogHelper;

/**
 * App code under an HTTPDNS package name (a merged helper): get(url) is a GET of url through
 * OkHttpUtils, dismissLoading() closes the loading dialog once a screen's data has arrived, and
 * deliverPermissions(...) hands permissions to their callback: granted when all is true, else to
 * its permission dialog.
 */
public final class d_2 {
    public static OkHttpUtils get(String url) {
        return OkHttpUtils.builder().url(url).get();
    }

    public static void dismissLoading() {
        LoadingDialogHelper.dismiss();
    }

    public static void deliverPermissions(ArrayList permissions, boolean all, PermissionCallback callback) {
        // A null callback drops the result. With a callback, all true means granted, and anything
        // else sends the same list to the permission dialog.
        if (callback != null && all) {
            callback.onGranted(permissions);
        } else if (callback != null) {
            callback.showPermissionDialog(permissions);
        }
    }
}
