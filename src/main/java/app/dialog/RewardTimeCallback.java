package app.dialog;

import app.ads2.AdCallback;
import util.ActivityStack;
import app.tool.AppUtils;

public final class RewardTimeCallback implements AdCallback {
    @Override // app.ads2.AdCallback
    public final void onAdClick() {
        // Both deadlines are absolute epoch millis. For example, pauseNoAdSeconds 30 gives now +
        // 30000 and rewardNoAdTime 10 gives now + 600000. The L suffix makes each product a
        // long.
        long current = System.currentTimeMillis();
        ActivityStack.putLong((AppUtils.pauseNoAdSeconds * 1000L) + current, "deadline_pause_no_ad");
        ActivityStack.putLong((AppUtils.rewardNoAdTime * 60000L) + current, "deadline_reward_no_ad");
    }

    @Override // app.ads2.AdCallback
    public final void onFinish() {
    }
}
