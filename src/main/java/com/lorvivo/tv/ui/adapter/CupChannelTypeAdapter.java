/*
 * Renders type options as selectable chips in the channel filter row, highlighting the row whose
 * layout position equals selectedPosition with the green text colour and the selected background.
 */
package com.lorvivo.tv.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.FilterOptions;

/**
 * 频道页-类型适配器（视觉复用 item_cup_channel_class）
 */
public class CupChannelTypeAdapter extends BaseQuickAdapter<FilterOptions.TypeOption, BaseViewHolder> {

    /**
     * Layout position of the highlighted chip. It starts at 0, so the first option shows as
     * selected until a caller changes it, and it is only read when a row is bound.
     */
    public int selectedPosition;

    public CupChannelTypeAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_channel_class);
    }

    @Override
    public final void convert(BaseViewHolder helper, FilterOptions.TypeOption item) {
        int textColor = ContextCompat.getColor(mContext, R.color.color_333333);
        int bgResId = R.drawable.shape_channel_category_class_normal;
        if (selectedPosition == helper.getLayoutPosition()) {
            textColor = ContextCompat.getColor(mContext, R.color.color_0FB579);
            bgResId = R.drawable.shape_channel_category_class_selected;
        }
        helper.setText(R.id.tv_vod_class, item.getOptionName());
        helper.setTextColor(R.id.tv_vod_class, textColor);
        helper.setBackgroundRes(R.id.tv_vod_class, bgResId);
    }
}
