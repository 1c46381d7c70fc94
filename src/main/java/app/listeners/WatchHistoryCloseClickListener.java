/*
 * Closes the watch history screen when its close control is tapped, by calling finish on the
 * activity.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;

public final class WatchHistoryCloseClickListener implements View.OnClickListener {
    public final CupVodWatchHistoryActivity activity;

    public WatchHistoryCloseClickListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
