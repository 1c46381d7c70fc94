/*
 * Click listener on the share money screen that opens the gold history screen through the
 * activity's launchActivity helper.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;
import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;

public final class ShareMoneyHistoryListener implements View.OnClickListener {

    public final CupShareMoneyActivity activity;

    public ShareMoneyHistoryListener(CupShareMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.launchActivity(CupGoldHistoryActivity.class);
    }
}
