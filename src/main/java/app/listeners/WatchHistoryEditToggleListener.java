/*
 * Switches the watch-history screen in and out of edit mode. It flips the adapter's editMode,
 * redraws every row, and swaps the right-hand label and the bottom bar to match.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.lorvivo.tv.ui.adapter.CupVodHistoryAdapter;

public final class WatchHistoryEditToggleListener implements View.OnClickListener {
    public final CupVodWatchHistoryActivity activity;

    public WatchHistoryEditToggleListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupVodWatchHistoryActivity act = activity;
        CupVodHistoryAdapter adapter = act.historyAdapter;
        if (adapter == null) return;

        boolean editMode = !adapter.editMode;
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();

        // The bottom bar is visible only in edit mode and GONE otherwise, so it takes no layout
        // space while browsing.
        if (editMode) {
            act.rightText.setText("取消");
            act.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            act.rightText.setText("管理");
            act.bottomLayout.setVisibility(View.GONE);
        }
    }
}
