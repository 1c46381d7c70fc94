/*
 * Opens the watch history screen from the mine fragment on every click, without the login check
 * that the collection entry makes.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

public final class MineWatchHistoryClickListener implements View.OnClickListener {
    public final CupMineFragment fragment;

    public MineWatchHistoryClickListener(CupMineFragment cupMineFragment) {
        this.fragment = cupMineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openActivity(CupVodWatchHistoryActivity.class);
    }
}
