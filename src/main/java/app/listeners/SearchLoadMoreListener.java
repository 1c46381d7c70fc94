package app.listeners;

import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchLoadMoreListener implements BaseQuickAdapter.f_2 {
    public final CupSearchActivity activity;

    public SearchLoadMoreListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    private void loadMore() {
        // More pages are requested only while currentPage is below defaultPage. The page is bumped
        // before search, so the search uses the new page.
        if (this.activity.defaultPage > this.activity.currentPage) {
            this.activity.vodAdapter.h();
            ++this.activity.currentPage;
            this.activity.vodAdapter.o(false);
            this.activity.search(this.activity.searchInput.getText().toString().trim());
        } else {
            this.activity.vodAdapter.h();
            this.activity.vodAdapter.i(true);
        }
    }
    
    @Override
    public final void a() {
        this.loadMore();
    }
}
