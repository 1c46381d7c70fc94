/*
 * Click listener that closes the account-and-security screen by finishing the activity it was
 * built with, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;

public final class AccountBackListener implements View.OnClickListener {

    public final CupAccountAndSecurityActivity activity;

    public AccountBackListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
