// Stand-in for the Pangle/CSJ ad SDK: a splash ad whose view is a placeholder with a skip control.
// Shown when its view is attached; it closes once: skip (1), countdown over (2) or after a click (3).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    static final long COUNTDOWN_MILLIS = 5000;

    private final AdSlot slot;
    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;
    private final Runnable countdown = () -> close(2);

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        TextView skip = AdViews.control(context, "跳过");
        view = AdViews.frame(context, 0, skip);
        skip.setOnClickListener(v -> close(1));
        AdViews.block(view).setOnClickListener(v -> {
            if (!closed && listener != null) {
                listener.onSplashAdClick(this);
            }
            close(3);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || closed) {
                    return;
                }
                shown = true;
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                TTAdSdk.MAIN.postDelayed(countdown, COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        TTAdSdk.MAIN.removeCallbacks(countdown);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        listener = splashAdListener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager() {
            @Override
            public void destroy() {
                closed = true;
                TTAdSdk.MAIN.removeCallbacks(countdown);
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                // Unlike the SDK, whose record describes the network and price of the ad that was
                // shown, this one is built from the slot's code id alone.
                return shown ? new MediationAdEcpmInfo(slot.codeId) : null;
            }
        };
    }
}
