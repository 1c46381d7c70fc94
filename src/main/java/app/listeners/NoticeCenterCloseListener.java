/*
 * Closes the notice center on click by finishing its activity; nothing is saved and no result is
 * set first.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupNoticeCenterActivity;

public final class NoticeCenterCloseListener implements View.OnClickListener {
    public final CupNoticeCenterActivity activity;

    public NoticeCenterCloseListener(CupNoticeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
