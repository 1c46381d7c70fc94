/*
 * Shows each search-history entry as plain text in a row. Every item must be a String, or the cast
 * in convert fails.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class CupSearchHistoryAdapter extends BaseQuickAdapter {

    public CupSearchHistoryAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_search_history);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object word) {
        baseViewHolder.setText(R.id.tv_vod_class, (String) word);
    }
}
