/*
 * Click listener on the share money screen that opens the share tab through AppUtils, passing the
 * activity's activity field as the context.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;
import app.tool.AppUtils;

public final class ShareMoneyShareListener implements View.OnClickListener {

    public final CupShareMoneyActivity activity;

    public ShareMoneyShareListener(CupShareMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int defaultState = CupShareMoneyActivity.DEFAULT_STATE;
        AppUtils.openShareTab(activity.activity);
    }
}
