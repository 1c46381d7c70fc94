/*
 * The default methods form chains: each one forwards to the next name until a method with an empty
 * body ends the call. An implementer can override any single link, and every earlier name then
 * reaches it. There are four chains, plus onReset, which stands alone.
 */
package app.ads2;

/**
 * The one callback type behind the app's two-button dialogs and its ads. A dialog calls its
 * positive or negative side, an ad its error; each implementer overrides the name its role gives
 * the event, and the defaults hand a call on along the names of the same event.
 */
public interface AdErrorListener {

    /** Positive button (confirm, open VIP, grant). */
    default void onPositive() {
        onConfirm();
    }

    /**
     * For example, on a listener that overrides only onConfirm, requestPermissions runs onPositive
     * and then the override; onRechargeClick is reached only if the override calls it.
     */
    default void requestPermissions() {
        onPositive();
    }

    default void onConfirm() {
        onRechargeClick();
    }

    default void onRechargeClick() {
        onVipRechargeUnavailable();
    }

    /**
     * This ends the positive chain, so with nothing overridden a positive click does nothing.
     */
    default void onVipRechargeUnavailable() {
    }

    /** Negative button (cancel, watch an ad instead, deny). */
    default void onNegative() {
        onCancel();
    }

    default void onPermissionDenied() {
        onNegative();
    }

    default void onCancel() {
        onWatchAdClick();
    }

    default void onWatchAdClick() {
        onEmptyCallback();
    }

    /**
     * This ends the negative chain; onWatchAdClick and every name before it fall through to here.
     */
    default void onEmptyCallback() {
    }

    /** The ad failed to load or show; the ad's flow ends here. */
    default void onAdError() {
        onAdFailed();
    }

    default void onAdFailed() {
    }

    /**
     * onAdClosed and onAdClose both end in onFinish unless one of them is overridden.
     */
    default void onAdClosed() {
        onAdClose();
    }

    default void onAdClose() {
        onFinish();
    }

    default void onFinish() {
    }

    default void onReset() {
    }
}
