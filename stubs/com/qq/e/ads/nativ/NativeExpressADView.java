// Stand-in for the Tencent GDT ad SDK: a native express ad view, a placeholder block with the word
// "AD" and a close control. render() answers onRenderSuccess; onADExposure fires when it is
// attached; a click on the block reports onADClicked; the control reports onADClosed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;

public final class NativeExpressADView extends FrameLayout {
    /** Solid block behind the word "AD", and the dark chip of the close control. */
    static final int AD_COLOUR = 0xFF00897B;
    static final int CONTROL_COLOUR = 0xCC212121;

    private NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private final AdData data = new AdData() {
        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return AdPatternType.NATIVE_IMAGE;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }
    };

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        TextView block = label(context, "AD", AD_COLOUR, 24);
        // The asked height in dp; automatic height gives a 16:9 block of the asked width.
        int heightDp = size.height > 0 ? size.height : (size.width > 0 ? size.width * 9 / 16 : 180);
        block.setMinHeight((int) (heightDp * density + 0.5f));
        addView(block, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = label(context, "关闭", CONTROL_COLOUR, 14);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        int margin = (int) (8 * density + 0.5f);
        lp.setMargins(0, margin, margin, 0);
        addView(close, lp);
        block.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked(this);
        });
        close.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClosed(this);
        });
    }

    private static TextView label(Context context, String word, int background, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported on the first attach to a window, visible or not, where the SDK
        // waits until the ad is shown on screen.
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public AdData getBoundData() {
        return data;
    }

    /**
     * Empty, so the listener is dropped and no video event ever reaches it, unlike the SDK, which
     * calls it for video ads.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    /**
     * Always reports success, where the SDK can answer onRenderFail; this stub never calls that.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener = null;
    }
}
