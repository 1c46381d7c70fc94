/*
 * An ad callback that keeps the controller it was made for and, on an ad click, delegates to a
 * fresh RewardTimeCallback.
 */
package callback;

import com.lorvivo.tv.player.controller.VodControllerOriginal;

import app.ads2.AdCallback;
import app.dialog.RewardTimeCallback;

/**
 * The reward ad a player controller's pause dialog offers: its reward lifts the pause ads for the
 * rewarded time, as the pause-ad dialog's reward does.
 */
public final class ControllerCallback implements AdCallback {

    public final VodControllerOriginal controller;

    public ControllerCallback(VodControllerOriginal controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClick() {
        // A new RewardTimeCallback is made on each click, so nothing is kept here between clicks.
        new RewardTimeCallback().onAdClick();
    }
}
