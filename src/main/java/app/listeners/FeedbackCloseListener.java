/*
 * Click listener that finishes the feedback activity it was given, closing that screen; the
 * clicked View is passed to close but never read.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final CupFeedbackActivity activity;

    public FeedbackCloseListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    private void close(View v) {
        this.activity.finish();
    }
    
    @Override
    public final void onClick(final View view) {
        this.close(view);
    }
}
