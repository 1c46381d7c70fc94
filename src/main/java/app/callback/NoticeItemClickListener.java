/*
 * Item click listener for the notice list that opens the clicked notice's link in a browser.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupNoticeMsgFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.NoticePage;
import app.tool.AppUtils;

public final class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupNoticeMsgFragment fragment;

    public NoticeItemClickListener(CupNoticeMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        NoticePage.NoticeItem noticeItem = (NoticePage.NoticeItem) baseQuickAdapter.getItem(position);
        // A missing item, or a notice whose link is null or empty, ignores the click.
        if (noticeItem == null) return;
        String noticeLink = noticeItem.getNoticeLink();
        if (TextUtils.isEmpty(noticeLink)) return;
        // The link is opened with the fragment's context.
        AppUtils.openUrlInBrowser(this.fragment.context, noticeLink);
    }
}
