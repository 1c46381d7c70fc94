/*
 * Drives paging for the category list. When the adapter asks for more rows, it either requests the
 * next page from the fragment's view model or marks the list as finished, reading and advancing
 * the fragment's page against pageCount.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import util.LoadingDialogHelper;

public final class CategoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final CupDiscoverCategoryFragment fragment;

    public CategoryLoadMoreListener(CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        CupDiscoverCategoryFragment f = this.fragment;
        // More pages exist only while page is below pageCount: with pageCount 3 and page 2 it
        // requests page 3, and at page 3 the else branch ends loading.
        if (f.pageCount > f.page) {
            f.vodAdapter.loadMoreComplete();
            f.page++;
            // Load-more is switched off while the request is in flight, so another scroll to the
            // bottom cannot fire a second request until it is turned back on.
            f.vodAdapter.setEnableLoadMore(false);
            LoadingDialogHelper.getInstance().show(f.context);
            f.viewModel.loadHotList(f.page, f.typeId, CupDiscoverFragment.defaultKeyword);
        } else {
            f.vodAdapter.loadMoreComplete();
            // Passing true to loadMoreEnd hides the load-more footer instead of leaving an
            // end-of-list row visible.
            f.vodAdapter.loadMoreEnd(true);
        }
    }
}
