// Stand-in for the Umeng link SDK (com.umeng.umlink), which is not rebuilt here: a link's
// parameters are its query parameters; no install was brought by a link, so the install
// parameters are empty. Calls are recorded to the log.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

public final class MobclickLink {
    static final String TAG = "MobclickLink";

    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        Log.i(TAG, "handleUMLinkURI " + uri);
        HashMap<String, String> params = new HashMap<>();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        listener.onLink(uri == null || uri.getPath() == null ? "" : uri.getPath(), params);
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        Log.i(TAG, "getInstallParams: none");
        // Always empty and nothing is looked up, while Umeng asks its servers for the link behind
        // the install.
        listener.onInstall(new HashMap<>(), Uri.EMPTY);
    }
}
