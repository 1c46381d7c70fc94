/*
 * Renders sort options for the discover page as chips, colouring the one at selectedPosition green
 * with the discover selected background and all others grey.
 */
package com.lorvivo.tv.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.FilterOptions;

/**
 * 发现页-排序适配器
 */
public class CupDiscoverSortAdapter extends BaseQuickAdapter<FilterOptions.SortOption, BaseViewHolder> {

    /**
     * Layout position of the highlighted chip. It defaults to 0, so the first option starts
     * selected, and it is read only when a row is bound.
     */
    public int selectedPosition;

    public CupDiscoverSortAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_discover_sort);
    }

    @Override
    public final void convert(BaseViewHolder holder, FilterOptions.SortOption item) {
        // A null holder or item leaves the row as it was instead of binding partial data.
        if (null == holder || null == item) {
            return;
        }

        int colorId = ContextCompat.getColor(mContext, R.color.color_333333);
        int bgResId = R.drawable.shape_discover_category_class_normal;
        if (selectedPosition == holder.getLayoutPosition()) {
            colorId = ContextCompat.getColor(mContext, R.color.color_0FB579);
            bgResId = R.drawable.shape_discover_category_class_selected;
        }
        holder.setText(R.id.tv_vod_class, item.getOptionName());
        holder.setTextColor(R.id.tv_vod_class, colorId);
        holder.setBackgroundRes(R.id.tv_vod_class, bgResId);
    }
}
