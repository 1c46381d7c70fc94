// Stand-in for the Pangle/CSJ ad SDK: the "not interested" choice that closes an express ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdDislike {
    private TTAdDislike() {
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
