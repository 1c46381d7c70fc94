/*
 * Observes pages of notice messages for CupNoticeMsgFragment. It closes the loading indicator,
 * shows the list and turns load more back on. A null page counts as a failed load and steps pageNo
 * back. A real page updates totalCount and either replaces the list on page 1 or appends to it on
 * later pages.
 */
package app.callback;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.NoticePage;
import app.widget.WidgetUtils;

import java.util.List;

/**
 * 内嵌匿名 Observer 消息：观察消息数据列表
 */
public final class NoticeMsgObserver implements Observer {

    public final CupNoticeMsgFragment fragment;

    public NoticeMsgObserver(CupNoticeMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        NoticePage noticePage = (NoticePage) o;
        // Loading is dismissed and the list shown before the adapter check, so both happen even
        // when no adapter exists yet.
        d_2.dismissLoading();
        CupNoticeMsgFragment $this = fragment;
        $this.recyclerView.setVisibility(View.VISIBLE);
        BaseQuickAdapter adapter = $this.adapter;
        if (adapter == null) {
            return;
        }
        // Load more is turned back on in every case, including failure, so the user can try the
        // next page again.
        adapter.setEnableLoadMore(true);
        if (noticePage == null) {
            // On a null page, pageNo goes back one step and the adapter shows its load-failed
            // state.
            $this.pageNo -= 1;
            adapter.loadMoreFail();
        } else {
            // getPageTotal is parsed with WidgetUtils.parseIntSafe into totalCount. Later
            // load-more checks compare pageNo against this value.
            $this.totalCount = WidgetUtils.parseIntSafe(noticePage.getPageTotal());
            List<NoticePage.NoticeItem> list = noticePage.getList();
            // Page 1 replaces whatever the adapter holds. Any higher page is appended after the
            // rows already shown.
            if ($this.pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }
}
