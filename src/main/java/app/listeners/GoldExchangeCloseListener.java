/*
 * Click listener that finishes the held gold exchange activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

public final class GoldExchangeCloseListener implements View.OnClickListener {

    public final CupGoldExchangeActivity activity;

    public GoldExchangeCloseListener(CupGoldExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
