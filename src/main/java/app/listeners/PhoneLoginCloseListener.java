/*
 * Click listener that finishes the held phone login activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;

public final class PhoneLoginCloseListener implements View.OnClickListener {

    public final CupPhoneLoginActivity activity;

    public PhoneLoginCloseListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
