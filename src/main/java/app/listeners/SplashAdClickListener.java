/*
 * Click listener for the splash ad that opens the ad item's link in the browser through the splash
 * activity; both the activity and the ad item come from the constructor.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.model.InitResponse;
import app.tool.AppUtils;
import com.lorvivo.tv.ui.activity.CupSplashActivity;

public final class SplashAdClickListener implements View.OnClickListener {
    public final CupSplashActivity splashActivity;
    public final InitResponse.AdItem splashAd;

    public SplashAdClickListener(CupSplashActivity splashActivity, InitResponse.AdItem splashAd) {
        this.splashActivity = splashActivity;
        this.splashAd = splashAd;
    }

    private void openAdLink(View view) {
        final String advLink = this.splashAd.getAdvLink();
        // An empty or null link makes the click do nothing, so an ad without a link leaves the
        // splash screen as it is.
        if (!TextUtils.isEmpty(advLink)) {
            int splashTag = CupSplashActivity.ZERO;
            AppUtils.openUrlInBrowser(this.splashActivity.activity, advLink);
        }
    }
    
    @Override
    public final void onClick(final View view) {
        this.openAdLink(view);
    }
}
