/*
 * Pull-to-refresh handler for the gold history screen: it resets paging to the first page,
 * reloads, and asks the layout to end the refresh after 500 ms.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupGoldHistoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class GoldHistoryRefreshListener implements OnRefreshListener {
    public final CupGoldHistoryActivity activity;

    public GoldHistoryRefreshListener(CupGoldHistoryActivity cupGoldHistoryActivity) {
        this.activity = cupGoldHistoryActivity;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 is set before loadHistory so the reload starts from the top rather than the last
        // page loaded.
        this.activity.page = 1;
        this.activity.loadHistory();
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }
}
