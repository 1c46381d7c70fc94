/*
 * From settings, opens account and security when AppUtils.isLoggedIn is true and the phone login
 * screen otherwise, so the same entry serves signed-in and signed-out users.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupSettingsActivity;

import app.tool.AppUtils;

public final class SettingsAccountClickListener implements View.OnClickListener {

    public final CupSettingsActivity activity;

    public SettingsAccountClickListener(CupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isLoggedIn()) {
            this.activity.launchActivity(CupAccountAndSecurityActivity.class);
        } else {
            this.activity.launchActivity(CupPhoneLoginActivity.class);
        }
    }
}
