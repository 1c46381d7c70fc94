/*
 * Shared state for one splash ad: its container view, its callbacks and the rendered ad, read by
 * both splash listeners.
 */
package app.ads;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashHolder {
    public FrameLayout container;
    public SplashCallback callback;
    public SplashInteractionListener adListener;
    public CSJSplashAd splashAd;
}
