/*
 * Click listener for the gold wallet screen that closes it by finishing its activity, ignoring
 * which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;

public final class GoldWalletBackListener implements View.OnClickListener {

    public final CupGoldWalletActivity activity;

    public GoldWalletBackListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
