/*
 * Opens a system notice's link in the browser when its row is tapped. It takes the NoticeItem at
 * the tapped position and passes its link with the fragment's context to
 * AppUtils.openUrlInBrowser.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.CupNoticeSystemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.NoticePage;
import app.tool.AppUtils;

/**
 * 内嵌匿名条目点击监听：系统通知点击跳转
 */
public final class NoticeSystemItemClick implements BaseQuickAdapter.OnItemClickListener {
    public final CupNoticeSystemFragment fragment;

    public NoticeSystemItemClick(CupNoticeSystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        NoticePage.NoticeItem item = (NoticePage.NoticeItem) baseQuickAdapter.getItem(position);
        if (item == null) return;

        String url = item.getNoticeLink();
        // Rows that are null, or whose link is null or empty, do nothing when tapped.
        if (TextUtils.isEmpty(url)) {
            return;
        }


        CupNoticeSystemFragment $this = fragment;
        AppUtils.openUrlInBrowser($this.context, url);

    }
}
