/*
 * Handles pull-to-refresh on the category list by restarting from page 1 with the fragment's type
 * id and the shared default keyword, then closing the refresh indicator.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CategoryRefreshListener implements OnRefreshListener {
    private final CupDiscoverCategoryFragment fragment;

    public CategoryRefreshListener(CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        CupDiscoverCategoryFragment f = this.fragment;
        // Without a view model nothing is reloaded, but the indicator is still finished after a
        // 500 ms delay. The cast assumes the layout is a SmartRefreshLayout.
        if (f.viewModel != null) {
            // Resetting page means CategoryLoadMoreListener's next increment asks for page 2.
            f.page = 1;
            f.viewModel.loadHotList(f.page, f.typeId, CupDiscoverFragment.defaultKeyword);
        }
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }
}
