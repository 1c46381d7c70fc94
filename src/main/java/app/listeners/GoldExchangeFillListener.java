/*
 * Click handler on the gold exchange screen that writes a computed count into exchangeNumInput.
 * The count matches the upper limit that GoldExchangeSubmitListener checks.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;

public final class GoldExchangeFillListener implements View.OnClickListener {

    public final CupGoldExchangeActivity activity;

    public GoldExchangeFillListener(CupGoldExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupGoldExchangeActivity cupGoldExchangeActivity = this.activity;
        // Tab 0 divides reservedOne by reservedTwo, and any other tab divides by reservedThree.
        // Integer division rounds down, so 250 / 100 gives 2.
        int tab = cupGoldExchangeActivity.selectedTab;
        // Fills in the largest count the current gold allows
        cupGoldExchangeActivity.exchangeNumInput.setText(String.valueOf(tab == 0 ? cupGoldExchangeActivity.reservedOne / cupGoldExchangeActivity.reservedTwo : cupGoldExchangeActivity.reservedOne / cupGoldExchangeActivity.reservedThree));
    }
}
