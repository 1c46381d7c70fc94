// Stand-in for the Pangle/CSJ ad SDK: a rewarded video ad shown as a placeholder overlay.
// Order: onAdShow, [onAdVideoBarClick], onVideoComplete or onSkippedVideo, onAdClose; only a video
// watched to its end and then closed verifies the reward (onRewardVerify, onRewardArrived).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public final class TTRewardVideoAd extends FullScreenAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        /**
         * Never called here, since placeholder videos do not fail; the real SDK calls it when
         * playback breaks.
         */
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    static final int REWARD_AMOUNT = 1;
    static final String REWARD_NAME = "reward";

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    /** Kept for a replay; placeholder ads offer none. */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener interactionListener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        show(activity);
    }

    @Override
    void onShown() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    void onBarClick() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    @Override
    void onCompleted() {
        if (listener != null) listener.onVideoComplete();
    }

    @Override
    void onSkipped() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    void onClosed(boolean completed) {
        if (listener == null) {
            return;
        }
        listener.onAdClose();
        if (completed) {
            // The values are fixed here (amount 1, named reward, error 0); the real SDK reports
            // the reward amount and name set for the ad slot.
            listener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        }
    }
}
