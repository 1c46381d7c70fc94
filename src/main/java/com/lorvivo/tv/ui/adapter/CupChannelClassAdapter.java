/*
 * Draws the class filter chips, with green text and the selected background on the chip at
 * selectedPosition and the normal style on all the others. It uses the same item layout as the
 * area and language filters.
 */
package com.lorvivo.tv.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.FilterOptions;

public class CupChannelClassAdapter extends BaseQuickAdapter<FilterOptions.ClassOption, BaseViewHolder> {
    /**
     * The selected chip's layout position, 0 by default; with a value of 2, only the third chip is
     * drawn as selected after the next rebind.
     */
    public int selectedPosition;
    public CupChannelClassAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_channel_class);
    }

    @Override
    public final void convert(BaseViewHolder helper, FilterOptions.ClassOption item) {
        // Defaults are applied before the check, so recycled holders never keep a stale selected
        // look.
        int textColor = ContextCompat.getColor(mContext, R.color.color_333333);
        int background = R.drawable.shape_channel_category_class_normal;
        int layoutPosition = helper.getLayoutPosition();
        if (selectedPosition == layoutPosition) {
            textColor = ContextCompat.getColor(mContext, R.color.color_0FB579);
            background = R.drawable.shape_channel_category_class_selected;
        }
        helper.setText(R.id.tv_vod_class, item.getOptionName());
        helper.setTextColor(R.id.tv_vod_class, textColor);
        helper.setBackgroundRes(R.id.tv_vod_class, background);
    }
}
