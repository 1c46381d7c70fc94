/*
 * Fetches the next comment page when the comment list reaches its end, or closes paging once
 * pageIndex has reached the total held in sortMode.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import util.LoadingDialogHelper;

/**
 * 评论列表 - 上拉加载更多
 */
public final class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final CupDetailCommentFragment fragment;

    public CommentLoadMoreListener(CupDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        CupDetailCommentFragment f = this.fragment;
        // With sortMode 4 and pageIndex 2, pageIndex becomes 3 and that page is requested, and at
        // pageIndex 4 the list is ended instead.
        if (f.sortMode > f.pageIndex) {
            f.commentAdapter.loadMoreComplete();
            f.pageIndex++;
            // Load-more stays off until CommentDataObserver re-enables it when the response
            // arrives.
            f.commentAdapter.setEnableLoadMore(false);
            LoadingDialogHelper.getInstance().show(f.context);
            // A missing commentTarget sends an empty vod id instead of throwing.
            String vodId = f.commentTarget != null ? f.commentTarget.getVodId() : "";
            f.sourceViewModel.loadComments(f.pageIndex, vodId);
        } else {
            f.commentAdapter.loadMoreComplete();
            f.commentAdapter.loadMoreEnd(true);
        }
    }
}
