package app.callback;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CategoryRefreshListener implements a8.b_2 {
    private final CupDiscoverCategoryFragment fragment;

    public CategoryRefreshListener(CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(@NonNull w7.i_2 refreshLayout) {
        CupDiscoverCategoryFragment f = this.fragment;
        // Without a view model nothing reloads, but the refresh layout call below still runs.
        if (f.viewModel != null) {
            // A refresh always restarts from page 1 with the current typeId and the shared default
            // keyword.
            f.page = 1;
            f.viewModel.loadHotList(f.page, f.typeId, CupDiscoverFragment.defaultKeyword);
        }
        ((SmartRefreshLayout) refreshLayout).f(500);
    }
}
