// Stand-in for the DCloud uni-app host SDK: base of a plug-in module; the host sets the page it
// serves before calling the module's methods.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
