/*
 * Click listener on the phone-login screen that opens CupUserAgreementActivity through the
 * activity's launchActivity helper, with no extras attached.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupUserAgreementActivity;

public final class PhoneLoginAgreementListener implements View.OnClickListener {
    private final CupPhoneLoginActivity activity;
    public PhoneLoginAgreementListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.launchActivity(CupUserAgreementActivity.class);
    }
}
