/*
 * Lists InviteInfo coin-log records, one row per record, showing the record's name, its coin
 * amount and a formatted time.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.InviteInfo;

import util.AdPolicy;

public class CupGoldHistoryListAdapter extends BaseQuickAdapter {
    public CupGoldHistoryListAdapter() {
        super(new ArrayList<>(), R.layout.item_gold_history_list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        InviteInfo.InviteRecord record = (InviteInfo.InviteRecord) o;
        // A null record leaves the row's views as they were.
        if (record != null) {
            holder.setText(R.id.tv_gold_origin_name, record.getClogName());
            holder.setText(R.id.tv_gold_num, record.getClogCoin());
            // The time string is read as seconds. A null or non-numeric value leaves 0, and 0 is
            // still passed on to be formatted.
            long time = 0;
            String clogTime = record.getClogTime();
            if (clogTime != null) {
                try {
                    time = Long.parseLong(clogTime);
                } catch (NumberFormatException e) {}
            }
            // Seconds are turned into milliseconds before formatting, so "120" becomes 120000.
            holder.setText(R.id.tv_gold_time, AdPolicy.formatTime(time * 1000));
        }
    }
}
