/*
 * Click handler on the search screen that overwrites the stored history and then calls
 * refreshHistoryList, so the list is rebuilt from the changed value.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSearchActivity;

import util.ActivityStack;

public final class SearchHistoryClickListener implements View.OnClickListener {

    public final CupSearchActivity activity;

    public SearchHistoryClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stores an empty value under the search history key
        ActivityStack.put("", "cup_search_history");
        int state = CupSearchActivity.DEFAULT_STATE;
        this.activity.refreshHistoryList();
    }
}
