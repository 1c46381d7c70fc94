/*
 * Click listener that finishes the held user agreement activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupUserAgreementActivity;

public final class UserAgreementCloseListener implements View.OnClickListener {

    public final CupUserAgreementActivity activity;

    public UserAgreementCloseListener(CupUserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
