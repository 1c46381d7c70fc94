/*
 * Click listener that finishes CupWithdrawMoneyActivity.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;

public final class WithdrawCloseListener implements View.OnClickListener {
    private final CupWithdrawMoneyActivity activity;
    public WithdrawCloseListener(CupWithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
