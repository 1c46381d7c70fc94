/*
 * Click listener that opens the password recovery screen from the phone login activity by passing
 * CupPwdRecoveryActivity.class to the activity's launchActivity; the clicked view plays no part.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;

public final class PhoneLoginPwdRecoveryListener implements View.OnClickListener {
    public final CupPhoneLoginActivity activity;

    public PhoneLoginPwdRecoveryListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    private void openPwdRecovery(View v) {
        this.activity.launchActivity(CupPwdRecoveryActivity.class);
    }
    
    @Override
    public final void onClick(final View view) {
        this.openPwdRecovery(view);
    }
}
