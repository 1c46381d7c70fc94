/*
 * Click listener that leaves the promotion methods screen by finishing its activity, ignoring
 * which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPromotionMethodsActivity;

public final class PromotionMethodsBackListener implements View.OnClickListener {

    public final CupPromotionMethodsActivity activity;

    public PromotionMethodsBackListener(CupPromotionMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
