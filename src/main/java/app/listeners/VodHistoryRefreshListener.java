/*
 * Pull-to-refresh listener for the watch history screen that reloads the history through the
 * activity and then closes the refresh indicator.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class VodHistoryRefreshListener implements OnRefreshListener {
    public final CupVodWatchHistoryActivity activity;

    public VodHistoryRefreshListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * 刷新监听：下拉刷新 → 刷新历史记录列表
     *
     * @param refreshLayout 刷新布局对象
     */
    @Override
    public final void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        final CupVodWatchHistoryActivity activity = this.activity;
        int i = CupVodWatchHistoryActivity.DEFAULT_VALUE;
        // After loadHistory, finishRefresh(500) ends the indicator on a fixed 500 ms delay that
        // does not depend on loadHistory.
        activity.loadHistory();
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }
}
