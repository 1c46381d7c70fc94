/*
 * Shows each filter value as the text of an item_grid_filter_value cell.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class GridFilterKVAdapter extends BaseQuickAdapter {

    public GridFilterKVAdapter() {
        super(new ArrayList<>(), R.layout.item_grid_filter_value);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object value) {
        // Items must be Strings; any other type throws ClassCastException here.
        holder.setText(R.id.filterValue, (String) value);
    }

}
