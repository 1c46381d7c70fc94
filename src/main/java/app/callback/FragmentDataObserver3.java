/*
 * Routes LiveData updates to one of three fragments according to kind, casting both the data and
 * the fragment to match. kind 0 reloads comments from the first page, kind 1 applies a sign-in
 * state, and any other value replaces a NetflixFragment list. A kind paired with the wrong
 * fragment or data type fails with a ClassCastException on the first update.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.lorvivo.tv.ui.fragment.CupMineFragment;
import com.lorvivo.tv.ui.fragment.NetflixFragment;

import java.util.List;

import app.model.CommentData;
import app.model.SignInfo;
import app.tool.AppUtils;
import app.widget.WidgetUtils;

/**
 * 同类 Observer 合并: 用 kind 区分
 *  0    → CupDetailCommentFragment: 收到数据后从第 1 页重新加载评论
 *  1    → CupMineFragment:           签到结果更新 sessionFlag + 文案
 *  其它 → NetflixFragment:           更新列表
 */
public final class FragmentDataObserver3 implements Observer<Object> {

    /**
     * Fixed at construction, kind selects both the expected data type and the fragment type in
     * onChanged.
     */
    private final int kind;
    private final BaseLazyFragment fragment;

    public FragmentDataObserver3(BaseLazyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: {
                CommentData reviewData = (CommentData) data;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (reviewData != null) {
                    CupDetailCommentFragment f = (CupDetailCommentFragment) fragment;
                    // Resetting pageIndex to 1 makes CommentDataObserver replace the comment list
                    // through setNewData when the reload arrives, instead of appending.
                    f.pageIndex = 1;
                    String vodId = f.commentTarget != null ? f.commentTarget.getVodId() : "";
                    f.sourceViewModel.loadComments(f.pageIndex, vodId);
                }
                break;
            }
            case 1: {
                SignInfo info = (SignInfo) data;
                if (info != null) {
                    // The flag goes into the static AppUtils.sessionFlag, so it is visible beyond
                    // this fragment. Only the value 1 shows the signed-in label, and any other
                    // value shows the plain 签到 text.
                    AppUtils.sessionFlag = WidgetUtils.parseIntSafe(info.getUserSign());
                    CupMineFragment f = (CupMineFragment) fragment;
                    f.signStatusText.setText(AppUtils.sessionFlag == 1 ? "已签到" : "签到");
                }
                break;
            }
            default: {
                List items = (List) data;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                // A null or empty list leaves the adapter's current rows as they are rather than
                // clearing them.
                if (items != null && items.size() != 0) {
                    NetflixFragment f = (NetflixFragment) fragment;
                    f.adapter.setNewData(items);
                }
                break;
            }
        }
    }
}
