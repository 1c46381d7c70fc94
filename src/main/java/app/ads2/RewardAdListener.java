/*
 * Reward ad listener that adds show and close notifications to the AdErrorListener callbacks.
 */
package app.ads2;

public interface RewardAdListener extends AdErrorListener {

    void onAdShow();

    void onAdClose();
}
