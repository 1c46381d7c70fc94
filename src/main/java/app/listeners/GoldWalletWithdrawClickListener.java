/*
 * Opens the withdraw-money screen when the gold wallet's withdraw control is tapped, using the
 * wallet activity's launchActivity helper.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;
import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;

public final class GoldWalletWithdrawClickListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;

    public GoldWalletWithdrawClickListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchActivity(CupWithdrawMoneyActivity.class);
    }
}
