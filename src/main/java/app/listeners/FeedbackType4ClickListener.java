/*
 * Click listener that passes feedback type "4" to CupFeedbackActivity.selectFeedbackType, in the
 * same way as the listeners for types 2, 3 and 5.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;

public final class FeedbackType4ClickListener implements View.OnClickListener{
    private final CupFeedbackActivity activity;
    public FeedbackType4ClickListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectFeedbackType("4");
    }
}
