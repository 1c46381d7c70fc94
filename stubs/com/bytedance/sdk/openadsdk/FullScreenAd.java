// Stand-in for the Pangle/CSJ ad SDK: the full-screen placeholder that video ads show over the
// activity. The "video" plays for VIDEO_MILLIS; the control skips it before then and closes it after.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

abstract class FullScreenAd {
    static final long VIDEO_MILLIS = 5000;

    final AdSlot slot;
    private FrameLayout overlay;
    private TextView control;
    private boolean shown;
    private boolean completed;
    private boolean closed;
    private final Runnable playEnd = this::complete;

    FullScreenAd(AdSlot slot) {
        this.slot = slot;
    }

    abstract void onShown();

    abstract void onBarClick();

    abstract void onCompleted();

    abstract void onSkipped();

    /** Called once the overlay is gone; completed tells whether the video played to its end. */
    abstract void onClosed(boolean completed);

    /** Each ad shows once. */
    final void show(Activity activity) {
        if (shown) {
            Log.w(TTAdSdk.TAG, "ad " + slot.codeId + " was already shown");
            return;
        }
        shown = true;
        control = AdViews.control(activity, "跳过");
        overlay = AdViews.frame(activity, 0, control);
        overlay.setClickable(true);
        AdViews.block(overlay).setOnClickListener(v -> onBarClick());
        control.setOnClickListener(v -> close());
        // The overlay goes into the calling activity's content view; the SDK's real full-screen
        // ads open an activity of their own instead.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShown();
        TTAdSdk.MAIN.postDelayed(playEnd, VIDEO_MILLIS);
    }

    private void complete() {
        if (closed) {
            return;
        }
        completed = true;
        control.setText("关闭");
        onCompleted();
    }

    private void close() {
        if (closed) {
            return;
        }
        TTAdSdk.MAIN.removeCallbacks(playEnd);
        if (!completed) {
            onSkipped();
        }
        closed = true;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        onClosed(completed);
    }

    /** Placeholder ads offer no app to download. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager() {
            @Override
            public void destroy() {
                TTAdSdk.MAIN.removeCallbacks(playEnd);
                if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                closed = true;
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return shown ? new MediationAdEcpmInfo(slot.codeId) : null;
            }
        };
    }
}
