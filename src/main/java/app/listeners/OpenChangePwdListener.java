/*
 * Opens the change-password screen from the account and security activity on click, through that
 * activity's launchActivity helper, passing only the target class.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupChangePwdActivity;

public final class OpenChangePwdListener implements View.OnClickListener {
    public final CupAccountAndSecurityActivity activity;

    public OpenChangePwdListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(CupChangePwdActivity.class);
    }
}
