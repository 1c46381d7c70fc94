/*
 * Click listener that finishes the held member exchange activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;

public final class MemberExchangeCloseListener implements View.OnClickListener {

    public final CupMemberExchangeActivity activity;

    public MemberExchangeCloseListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
