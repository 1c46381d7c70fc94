/*
 * On click, cancels the splash activity's timer and then goes home, in that order, whatever the
 * screen was still waiting for.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSplashActivity;

public final class SplashRetryListener implements View.OnClickListener {
    public final CupSplashActivity activity;

    public SplashRetryListener(CupSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupSplashActivity act = activity;
        act.cancelTimer();
        act.goToHome();
    }
}
