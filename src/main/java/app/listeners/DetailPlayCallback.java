/*
 * Handles the confirm and cancel buttons of an ad prompt on the detail screen. On confirm, when
 * the activity has a randomSource, it shows a reward ad for that source's id and routes the ad's
 * click or close to DetailLoginCallback. Cancel does nothing.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDetailActivity;

import app.ad.StringUtils;
import app.ads2.AdErrorListener;
import app.model.InitResponse;

public final class DetailPlayCallback implements AdErrorListener {

    public final CupDetailActivity activity;

    public DetailPlayCallback(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        CupDetailActivity cupDetailActivity = this.activity;
        InitResponse.AdConfig.VodDetails.DownAd downAd = cupDetailActivity.randomSource;
        // With no ad source there is no ad to show, so the reward step runs at once.
        if (downAd == null) {
            CupDetailActivity.rewardDownloadAd(cupDetailActivity);
            return;
        }
        String adId = downAd.getAdvAdpId();
        StringUtils.showRewardAd(cupDetailActivity.activity, adId, new DetailLoginCallback(cupDetailActivity));
    }

    @Override
    public final void onCancel() {
    }
}
