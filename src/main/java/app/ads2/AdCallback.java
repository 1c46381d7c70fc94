/*
 * Adds a click notification on top of the AdErrorListener callbacks.
 */
package app.ads2;

public interface AdCallback extends AdErrorListener {

    void onAdClick();
}
