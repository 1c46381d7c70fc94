/*
 * Closes the password recovery screen when its close control is tapped, by calling finish on the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;

public final class PwdRecoveryCloseClickListener implements View.OnClickListener {
    public final CupPwdRecoveryActivity activity;

    public PwdRecoveryCloseClickListener(CupPwdRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
