/*
 * Ad callback for the detail screen that calls CupDetailActivity.rewardDownloadAd on the held
 * activity whether the ad is clicked or closed, so both outcomes lead to the same step.
 */
package app.listeners;

import app.ads2.AdCallback;
import com.lorvivo.tv.ui.activity.CupDetailActivity;

public final class DetailLoginCallback implements AdCallback {

    public final CupDetailActivity activity;

    public DetailLoginCallback(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClick() {
        CupDetailActivity.rewardDownloadAd(this.activity);
    }

    @Override
    public final void onAdClose() {
        CupDetailActivity.rewardDownloadAd(this.activity);
    }
}
