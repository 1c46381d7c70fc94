/*
 * Click listener that finishes the share-money activity, closing that screen on a click of the
 * view it is set on.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;

public final class ShareMoneyCloseListener2 implements View.OnClickListener {
    public final CupShareMoneyActivity activity;

    public ShareMoneyCloseListener2(CupShareMoneyActivity cupShareMoneyActivity) {
        this.activity = cupShareMoneyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
