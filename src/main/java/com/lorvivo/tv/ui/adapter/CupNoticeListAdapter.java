/*
 * Lists NoticePage.NoticeItem entries with their title, content, link name and formatted time,
 * skipping null items.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.NoticePage;

import util.AdPolicy;

import app.widget.WidgetUtils;

public class CupNoticeListAdapter extends BaseQuickAdapter {
    public CupNoticeListAdapter() {
        super(new ArrayList<>(), R.layout.item_notice_list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        NoticePage.NoticeItem item = (NoticePage.NoticeItem) o;
        if (item != null) {
            holder.setText(R.id.tv_notice_title, item.getNoticeTitle());
            holder.setText(R.id.tv_notice_content, item.getNoticeContent());
            holder.setText(R.id.tv_notice_link_name, item.getNoticeLinkName());

            // The notice time is read as an integer count of seconds through
            // WidgetUtils.parseIntSafe.
            int time = WidgetUtils.parseIntSafe(item.getNoticeTime());
            // Multiplying by 1000L widens the value to long first, so seconds beyond about 2.1
            // million do not overflow int. For example, 120 becomes 120000.
            holder.setText(R.id.tv_notice_time, AdPolicy.formatTime(time * 1000L));
        }
    }
}
