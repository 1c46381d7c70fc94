/*
 * Shows the account-destroy confirmation dialog on click. The dialog is built on the owning
 * BaseActivity and wired to a ConfirmCallback through DualButtonBinder.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.vellevo.app.cn.R;

import app.dialog.DualButtonBinder;
import popup.DialogBuilder;

public final class AccountDestroyClickListener implements View.OnClickListener {
    public final CupAccountAndSecurityActivity activity;

    public AccountDestroyClickListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupAccountAndSecurityActivity act = activity;
        BaseActivity owner = act.activity;
        ConfirmCallback actCallback = new ConfirmCallback(act, 1);
        DialogBuilder dialog = DialogBuilder.create(owner, R.layout.dialog_account_destroy_confirm,
                new DualButtonBinder(actCallback));
        // Cleared before show(true), so the flag is already in place when the dialog opens.
        dialog.cancelable = false;
        dialog.show(true);
    }
}
