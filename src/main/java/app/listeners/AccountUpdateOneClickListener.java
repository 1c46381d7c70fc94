/*
 * Handles a tap on the first gender choice: shows a "正在修改..." loading dialog on the activity's
 * context, then asks the activity's view model to change the gender to "1".
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;

import util.LoadingDialogHelper;

public final class AccountUpdateOneClickListener implements View.OnClickListener {
    public final CupAccountAndSecurityActivity activity;

    public AccountUpdateOneClickListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoadingDialogHelper.getInstance().showLoadingWithMessage(activity.activity, "正在修改...");
        int i = CupAccountAndSecurityActivity.initialFlag;
        // The dialog is shown before the request starts, so it is already visible while the view
        // model works on the change.
        activity.viewModel.changeSex("1");
    }
}
