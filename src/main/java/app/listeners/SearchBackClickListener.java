/*
 * Back handling for the search screen: while results are showing, a press returns to the history
 * view instead of leaving; otherwise the activity finishes.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSearchActivity;

public final class SearchBackClickListener implements View.OnClickListener {
    private final CupSearchActivity activity;
    public SearchBackClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupSearchActivity activity = this.activity;
        View resultRecycler = activity.resultRecycler;
        // A null resultRecycler, or results that are already hidden, goes straight to finish.
        if(resultRecycler != null && resultRecycler.getVisibility() == View.VISIBLE) {
            activity.historyLayout.setVisibility(View.VISIBLE);
            activity.resultRecycler.setVisibility(View.GONE);
            return;
        }
        activity.finish();
    }
}
