/*
 * Opens the gold exchange screen from the gold wallet activity on click, through that activity's
 * launchActivity helper, passing only the target class.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;
import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;

public final class OpenGoldExchangeListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;

    public OpenGoldExchangeListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(CupGoldExchangeActivity.class);
    }
}
