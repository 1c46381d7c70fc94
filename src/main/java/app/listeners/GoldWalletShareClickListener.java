/*
 * Opens the share-money screen when the gold wallet's share control is tapped, using the wallet
 * activity's launchActivity helper.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;
import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;

public final class GoldWalletShareClickListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;

    public GoldWalletShareClickListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchActivity(CupShareMoneyActivity.class);
    }
}
