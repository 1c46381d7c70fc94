// Stand-in for the DCloud uni-app host SDK: the hooks a plug-in gets when the host app starts.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
