/*
 * Answers the favourites adapter's load-more request by asking the host for the next page or, when
 * none remains, ending load-more on the adapter.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * VodCollectLoadMoreListener：
 * 收藏列表的加载更多监听。还有下一页时页码加一并加载数据，否则通知适配器没有更多数据。
 */
public final class VodCollectLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    // 作用：引用收藏界面宿主，方便读取页码信息并触发数据加载。
    public final CupVodCollectActivity activity;

    public VodCollectLoadMoreListener(CupVodCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        // 作用：当已加载页数小于最大页数时继续请求下一页，否则标记无更多数据。
        if (activity.pageSize > activity.page) {
            activity.favAdapter.loadMoreComplete();
            activity.page++;
            // Load-more is switched off before loadFavorites, so the adapter raises no further
            // load-more request while it stays off.
            activity.favAdapter.setEnableLoadMore(false);
            activity.loadFavorites();
        } else {
            activity.favAdapter.loadMoreComplete();
            activity.favAdapter.loadMoreEnd(true);
        }
    }
}
