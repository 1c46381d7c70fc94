// Stand-in for the Pangle/CSJ ad SDK: an express (banner) ad whose view is a placeholder with a
// close control. render() answers with onRenderSuccess; onAdShow fires when the view is attached;
// a click on the block reports onAdClicked; the close control goes through the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    static final int INTERACTION_TYPE = 0;

    private final AdSlot slot;
    private FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        TextView close = AdViews.control(context, "关闭");
        // The asked size in dp; an automatic height (0) gives a 4:1 banner of the asked width.
        view = AdViews.frame(context, AdViews.dp(context, slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth / 4), close);
        AdViews.block(view).setMinWidth(AdViews.dp(context, slot.expressWidth));
        AdViews.block(view).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
        close.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(view, INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * The empty body ignores the interval here; the real SDK uses it to rotate ads in the banner.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    /** Placeholder ads offer no app to download. */
    public void setDownloadListener(TTAppDownloadListener appDownloadListener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (view != null && listener != null) {
                // Always succeeds here and reports the asked size, so an automatic height arrives
                // as 0 though the view is drawn width/4 tall; the real SDK can call onRenderFail
                // and reports the rendered size.
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    /** The placeholder view, or null once the ad is destroyed. */
    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
        dislike = null;
    }
}
