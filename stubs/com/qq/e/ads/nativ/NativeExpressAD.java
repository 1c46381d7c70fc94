// Stand-in for the Tencent GDT ad SDK: loads native express ads whose views are placeholders.
// A load answers on the main thread; an empty placement id, or a load before GDTAdSdk.start
// succeeded, fails through onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onADClosed(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }

    static final int ERROR_NOT_STARTED = 1;
    static final int ERROR_NO_POS_ID = 2;

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Empty, so the option is dropped here, where the GDT SDK applies it to the video ads it
     * loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(ERROR_NOT_STARTED, "GDTAdSdk is not started"));
            } else if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_NO_POS_ID, "placement id is empty"));
            } else {
                List<NativeExpressADView> ads = new ArrayList<>();
                // Always gives as many views as asked, and at least one, where the SDK returns
                // only what it could fill, which may be fewer.
                for (int i = 0; i < Math.max(count, 1); i++) {
                    ads.add(new NativeExpressADView(context, size, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
