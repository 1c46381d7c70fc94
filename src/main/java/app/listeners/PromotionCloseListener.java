/*
 * Click listener that closes the promotion center screen by finishing its activity, whatever view
 * it is set on.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPromotionCenterActivity;

public final class PromotionCloseListener implements View.OnClickListener {
    public final CupPromotionCenterActivity activity;

    public PromotionCloseListener(CupPromotionCenterActivity cupPromotionCenterActivity) {
        this.activity = cupPromotionCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
