/*
 * Reward-ad callback that runs CupDetailActivity.unlockVodAd both when the ad is closed and when
 * it is clicked, so either outcome leads to the same unlock step.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import app.ads2.AdCallback;

public final class DetailRetryCallback implements AdCallback {
    private final CupDetailActivity activity;
    public DetailRetryCallback(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        CupDetailActivity.unlockVodAd(activity);
    }

    @Override
    public final void onAdClick() {
        CupDetailActivity.unlockVodAd(activity);
    }
}
