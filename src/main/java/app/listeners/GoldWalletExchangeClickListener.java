/*
 * Opens the member exchange screen when the gold wallet's exchange control is tapped, using the
 * wallet activity's launchActivity helper.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;
import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

public final class GoldWalletExchangeClickListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;

    public GoldWalletExchangeClickListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchActivity(CupMemberExchangeActivity.class);
    }
}
