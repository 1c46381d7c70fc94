/*
 * Requests the next topic page through the fragment's loadTopics when the list reaches its end, or
 * ends paging once pageNo has reached loadCount.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupChannelTopicFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TopicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final CupChannelTopicFragment fragment;

    public TopicLoadMoreListener(CupChannelTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        CupChannelTopicFragment f = this.fragment;
        // With loadCount 5 and pageNo 4, pageNo becomes 5 and loadTopics runs, and at pageNo 5
        // paging ends. Unlike the category list, no loading dialog is shown here.
        if (f.loadCount > f.pageNo) {
            f.topicAdapter.loadMoreComplete();
            f.pageNo++;
            f.topicAdapter.setEnableLoadMore(false);
            f.loadTopics();
        } else {
            f.topicAdapter.loadMoreComplete();
            f.topicAdapter.loadMoreEnd(true);
        }
    }
}
