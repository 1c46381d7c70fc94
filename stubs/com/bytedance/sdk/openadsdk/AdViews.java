// Stand-in for the Pangle/CSJ ad SDK: the plain placeholder views its ads show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {
    /** Solid block behind the word "AD". */
    static final int AD_COLOUR = 0xFF3949AB;
    /** Dark chip of the skip/close control, so it reads apart from the ad. */
    static final int CONTROL_COLOUR = 0xCC212121;

    private AdViews() {
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView text(Context context, String word, int background, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        int pad = dp(context, 8);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    /** A block with the word "AD" filling the frame, and a control in its top-right corner. */
    static FrameLayout frame(Context context, int minHeightPx, TextView control) {
        FrameLayout frame = new FrameLayout(context);
        TextView block = text(context, "AD", AD_COLOUR, 24);
        block.setMinHeight(minHeightPx);
        frame.addView(block, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, dp(context, 8), dp(context, 8), 0);
        frame.addView(control, lp);
        return frame;
    }

    static TextView control(Context context, String word) {
        return text(context, word, CONTROL_COLOUR, 14);
    }

    /** The "AD" block of a frame made by {@link #frame}. */
    static TextView block(FrameLayout frame) {
        return (TextView) frame.getChildAt(0);
    }
}
