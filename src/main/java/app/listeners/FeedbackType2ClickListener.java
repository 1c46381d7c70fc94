/*
 * Click listener that passes feedback type "2" to CupFeedbackActivity.selectFeedbackType, in the
 * same way as the listeners for types 3 to 5.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;

public final class FeedbackType2ClickListener implements View.OnClickListener{
    private final CupFeedbackActivity activity;
    public FeedbackType2ClickListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectFeedbackType("2");
    }
}
