/*
 * Ad-prompt callback for the detail screen: the recharge choice only shows a not-yet-open toast,
 * while the watch-ad choice loads a reward ad for the activity's randomAd and hands the result to
 * DetailRetryCallback.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import app.model.InitResponse;
import toast.ToastUtil;
import app.ads2.AdErrorListener;
import app.ad.StringUtils;

public final class DetailRechargeCallback implements AdErrorListener {
    private final CupDetailActivity activity;
    private final int level;
    public DetailRechargeCallback(CupDetailActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void onRechargeClick() {
        ToastUtil.show("暂未开放会员充值~");
    }

    @Override
    public final void onWatchAdClick() {
        CupDetailActivity detailActivity = this.activity;
        InitResponse.AdConfig.VodDetails.LooknumAd nextAd = detailActivity.randomAd;
        // Nothing loads when no ad was picked or level is zero or below; the click is then ignored
        // without feedback.
        if(nextAd != null && level > 0) {
            String tsItemId = nextAd.getAdvAdpId();
            StringUtils.loadRewardAd(detailActivity.activity, tsItemId, new DetailRetryCallback(detailActivity));
        }
    }
}
