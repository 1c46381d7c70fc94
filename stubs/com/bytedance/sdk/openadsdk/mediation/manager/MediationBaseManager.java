// Stand-in for the Pangle/CSJ ad SDK: the mediation handle of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    void destroy();

    /** The price record of the shown ad, or null while it has not been shown. */
    MediationAdEcpmInfo getShowEcpm();
}
