/*
 * Handles the adapter's load-more request for the gold history list using the activity's page and
 * totalCount.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GoldHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final CupGoldHistoryActivity activity;

    public GoldHistoryLoadMoreListener(CupGoldHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        CupGoldHistoryActivity act = activity;
        // With totalCount 3: page 2 moves to 3 and loads; at page 3 the list is marked ended.
        if (act.totalCount > act.page) {
            act.historyAdapter.loadMoreComplete();
            act.page++;
            // Stays disabled until the data observer re-enables it.
            act.historyAdapter.setEnableLoadMore(false);
            act.loadHistory();
        } else {
            act.historyAdapter.loadMoreComplete();
            act.historyAdapter.loadMoreEnd(true);
        }
    }
}
