/*
 * Click listener that opens the feedback screen from the search activity through its
 * launchActivity helper, passing CupFeedbackActivity.class; the clicked view plays no part.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;

public final class SearchFeedbackClickListener implements View.OnClickListener {
    public final CupSearchActivity activity;

    public SearchFeedbackClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    private void openFeedback(View v) {
        this.activity.launchActivity(CupFeedbackActivity.class);
    }
    
    @Override
    public final void onClick(final View view) {
        this.openFeedback(view);
    }
}
