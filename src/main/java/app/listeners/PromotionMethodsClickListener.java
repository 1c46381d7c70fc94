/*
 * On a tap on the promotion methods screen, opens the share tab through AppUtils.openShareTab,
 * passing the activity's context stored in its activity field.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPromotionMethodsActivity;

import app.tool.AppUtils;

public final class PromotionMethodsClickListener implements View.OnClickListener {
    public final CupPromotionMethodsActivity activity;

    public PromotionMethodsClickListener(CupPromotionMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = CupPromotionMethodsActivity.defaultZero;
        AppUtils.openShareTab(activity.activity);
    }
}
