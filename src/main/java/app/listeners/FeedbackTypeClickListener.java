/*
 * Click listener that selects feedback type "1" on the feedback activity through
 * selectFeedbackType; the clicked view does not affect which type is chosen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;

public final class FeedbackTypeClickListener implements View.OnClickListener {
    public final CupFeedbackActivity activity;

    public FeedbackTypeClickListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    private void selectType(View v) {
        final String str = "1";
        int defaultIndex = CupFeedbackActivity.defaultIndex;
        this.activity.selectFeedbackType(str);
    }
    
    @Override
    public final void onClick(final View view) {
        this.selectType(view);
    }
}
