/*
 * Fills the amount field with the largest whole withdrawable amount: minMoney (the coin count)
 * divided by maxMoney (the cash ratio) as integers, e.g. 1550 / 100 = 15.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;

public final class WithdrawAmountUpdateListener implements View.OnClickListener{
    private final CupWithdrawMoneyActivity activity;
    public WithdrawAmountUpdateListener(CupWithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupWithdrawMoneyActivity activity = this.activity;
        int standard = activity.minMoney/activity.maxMoney;
        activity.amountEdit.setText(String.valueOf(standard));
    }
}
