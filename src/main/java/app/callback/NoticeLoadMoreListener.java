/*
 * Load-more listener for the notice list that requests the next page while more remain and
 * otherwise closes the list's load-more footer.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NoticeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CupNoticeMsgFragment fragment;

    public NoticeLoadMoreListener(CupNoticeMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        CupNoticeMsgFragment fragment = this.fragment;
        // For example, with totalCount 3 and pageNo 2 the next request loads page 3. With pageNo 3
        // the else path ends loading.
        if (fragment.totalCount > fragment.pageNo) {
            fragment.adapter.loadMoreComplete();
            fragment.pageNo++;
            // Load-more is turned off so the footer cannot fire a second request before this page
            // arrives.
            fragment.adapter.setEnableLoadMore(false);
            fragment.loadNoticeList();
            return;
        }
        fragment.adapter.loadMoreComplete();
        // Passing true hides the end-of-list footer.
        fragment.adapter.loadMoreEnd(true);
    }
}
