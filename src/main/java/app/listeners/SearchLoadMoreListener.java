/*
 * Answers the search list's load-more request by asking for the next page or by ending paging.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CupSearchActivity activity;

    public SearchLoadMoreListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    private void loadMore() {
        // defaultPage acts as the last page number. With defaultPage 3 and currentPage 1, page 2
        // is requested. Once currentPage reaches 3, loading ends and loadMoreEnd(true) hides the
        // footer.
        if (this.activity.defaultPage > this.activity.currentPage) {
            this.activity.vodAdapter.loadMoreComplete();
            ++this.activity.currentPage;
            this.activity.vodAdapter.setEnableLoadMore(false);
            this.activity.search(this.activity.searchInput.getText().toString().trim());
        } else {
            this.activity.vodAdapter.loadMoreComplete();
            this.activity.vodAdapter.loadMoreEnd(true);
        }
    }
    
    @Override
    public final void onLoadMoreRequested() {
        this.loadMore();
    }
}
