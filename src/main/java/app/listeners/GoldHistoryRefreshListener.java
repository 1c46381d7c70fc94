package app.listeners;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh on the gold history list.
 */
public final class GoldHistoryRefreshListener implements a8.b_2 {
    public final CupGoldHistoryActivity activity;

    public GoldHistoryRefreshListener(CupGoldHistoryActivity cupGoldHistoryActivity) {
        this.activity = cupGoldHistoryActivity;
    }

    @Override
    public final void a(@NonNull w7.i_2 refreshLayout) {
        // The page goes back to 1 before loading, so the list reloads from the start.
        this.activity.page = 1;
        this.activity.loadData();
        ((SmartRefreshLayout) refreshLayout).f(500);
    }
}
