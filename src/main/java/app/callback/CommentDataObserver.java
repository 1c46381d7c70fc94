/*
 * Receives each loaded comment page for the detail comment fragment and merges it into the comment
 * adapter. It pairs with CommentLoadMoreListener, which bumps pageIndex and disables load-more
 * before requesting. This observer turns load-more back on for every response.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;

import java.util.List;

import app.model.CommentPage;
import app.widget.WidgetUtils;

public final class CommentDataObserver implements Observer<CommentPage> {

    private final CupDetailCommentFragment fragment;

    public CommentDataObserver(CupDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(CommentPage result) {
        com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
        CupDetailCommentFragment f = this.fragment;
        if (f.commentAdapter != null) {
            f.commentAdapter.setEnableLoadMore(true);
            // A null result is a failed load, so pageIndex is rolled back to the page already
            // shown and the adapter shows its load-failed footer.
            if (result == null) {
                f.pageIndex--;
                f.commentAdapter.loadMoreFail();
            } else {
                // The page total is kept in sortMode, which CommentLoadMoreListener compares with
                // pageIndex to decide whether another page exists.
                f.sortMode = WidgetUtils.parseIntSafe(result.getPageTotal());
                List<CommentPage.CommentItem> comments = result.getComments();
                if (f.pageIndex == 1) {
                    f.commentAdapter.setNewData(comments);
                } else {
                    f.commentAdapter.addData((List) comments);
                }
            }
        }
    }
}
