/*
 * Shows each item as a single text label. Items must be Strings, since convert casts them and any
 * other type throws ClassCastException.
 */
package com.lorvivo.tv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

public class VodClassFlagAdapter extends BaseQuickAdapter {

    public VodClassFlagAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_class_flag);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object vodInfo) {
        baseViewHolder.setText(R.id.tv_vod_class, (String) vodInfo);
    }

}
