/*
 * Serves the channel category video list's load-more request. It asks for the next page while the
 * fragment's offset is still above the current pageNo, and otherwise tells the adapter that the
 * list has ended.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 内嵌命名加载更多监听：分页加载更多
 */
public final class ChannelCategoryLoadMore implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CupChannelCategoryFragment fragment;
    public ChannelCategoryLoadMore(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        final CupChannelCategoryFragment $this = fragment;
        // offset is compared against pageNo as a page limit. With offset 3 and pageNo 2, page 3 is
        // requested. Once pageNo reaches 3, the list is ended.
        if ($this.offset > $this.pageNo) {
            $this.vodAdapter.loadMoreComplete();
            $this.pageNo++;
            // Load more stays off while this page is being fetched, so another scroll cannot
            // trigger a second request.
            $this.vodAdapter.setEnableLoadMore(false);
            $this.viewModel.loadVodList($this.pageNo, $this.typeId, $this.classId, $this.areaId, $this.langId, $this.yearId, $this.sortId, $this.featureId);
        } else {
            $this.vodAdapter.loadMoreComplete();
            // loadMoreEnd(true) marks the data as finished and hides the end footer.
            $this.vodAdapter.loadMoreEnd(true);
        }
    }
}
