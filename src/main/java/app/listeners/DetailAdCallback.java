/*
 * Reacts to the detail screen's ad lifecycle. When the ad shows, it starts a countdown of
 * adCountdown seconds. On close or failure, it hides the ad layout and countdown text and calls
 * reportLook.
 */
package app.listeners;

import app.ads2.RewardAdListener;

import com.lorvivo.tv.ui.activity.CupDetailActivity;

/**
 * 播放页：贴片广告回调，展示时按配置秒数倒计时
 */
public final class DetailAdCallback implements RewardAdListener
{
    public DetailAdCallback(CupDetailActivity obj)
    {
        activity = obj;
    }

    private final void adShowMap()
    {
        // Any running timer is cancelled first, so a repeated show does not leave two countdowns
        // running.
        activity.cancelTimer();
        if(activity.adCountdown > 0)
        {
            activity.pendingIndex = activity.adCountdown;
            if(activity.countTimeView != null)
            {
                activity.countTimeView.setVisibility(0);
                activity.countTimeView.setText((new StringBuilder()).append(activity.pendingIndex).append("s").toString());
            }
            // The duration is in milliseconds, so adCountdown 5 becomes 5000 and the label starts
            // at 5s. With 0 or less, no timer or label is shown.
            activity.countDownTimer = new DetailSkipCountDownTimer(activity, activity.adCountdown * 1000);
            activity.countDownTimer.start();
        }
    }

    @Override
    public final void onAdClose(){
        activity.patchAdLayout.setVisibility(8);
        activity.countTimeView.setVisibility(8);
        activity.reportLook();
        activity.cancelTimer();
    }

    @Override
    public final void onAdFailed(){
        activity.patchAdLayout.setVisibility(8);
        activity.countTimeView.setVisibility(8);
        activity.reportLook();
    }

    @Override
    public final void onAdShow(){
        adShowMap();
    }

    public final CupDetailActivity activity;
}
