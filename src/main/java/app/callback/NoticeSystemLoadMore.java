/*
 * Handles load more for the system notice list. While totalCount is above pageNo, it moves to the
 * next page and calls loadNoticeList; otherwise it marks the list as ended.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupNoticeSystemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 内嵌命名加载更多监听：系统消息分页加载
 */
public final class NoticeSystemLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CupNoticeSystemFragment fragment;

    public NoticeSystemLoadMore(CupNoticeSystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        final CupNoticeSystemFragment $this = fragment;
        // totalCount works as a page limit. For example, with totalCount 3, requests go out at
        // pageNo 1 and 2. At pageNo 3, loadMoreEnd hides the footer.
        if ($this.totalCount > $this.pageNo) {
            $this.adapter.loadMoreComplete();
            $this.pageNo++;
            $this.adapter.setEnableLoadMore(false);
            $this.loadNoticeList();
            return;
        }

        $this.adapter.loadMoreComplete();
        $this.adapter.loadMoreEnd(true);
    }
}
