/*
 * Fills rows from the item_search_subtitle_result layout. Every row gets the same fixed info text
 * and an empty name, and the bound item is never read.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class SearchSubtitleAdapter extends BaseQuickAdapter {

    public SearchSubtitleAdapter() {
        super(new ArrayList<>(), R.layout.item_search_subtitle_result);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object vodInfo) {
        baseViewHolder.setText(R.id.subtitleName, null);
        baseViewHolder.setText(R.id.subtitleNameInfo, "\u6587\u4ef6");
    }

}
