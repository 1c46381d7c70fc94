/*
 * Click listener for the promotion center that opens the share tab through AppUtils, passing the
 * activity's activity field as the context.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPromotionCenterActivity;
import app.tool.AppUtils;

public final class PromotionCenterShareListener implements View.OnClickListener {

    public final CupPromotionCenterActivity activity;

    public PromotionCenterShareListener(CupPromotionCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int defaultState = CupPromotionCenterActivity.defaultZero;
        AppUtils.openShareTab(activity.activity);
    }
}
