/*
 * Opens the watch history screen through the home fragment's openActivity on each click of the
 * bound view; the clicked view itself is not used.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;

public final class HomeWatchHistoryClickListener implements View.OnClickListener {
    public final CupHomeFragment fragment;

    public HomeWatchHistoryClickListener(CupHomeFragment cupHomeFragment) {
        this.fragment = cupHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openActivity(CupVodWatchHistoryActivity.class);
    }
}
