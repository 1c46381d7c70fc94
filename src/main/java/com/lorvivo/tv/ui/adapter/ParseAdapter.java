/*
 * Binds Subtitle entries into text rows, each showing the entry's name.
 */
package com.lorvivo.tv.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.Subtitle;

public class ParseAdapter extends BaseQuickAdapter {

    public ParseAdapter() {
        super(new ArrayList<>(), R.layout.item_play_parse);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        Subtitle item = (Subtitle) o;
        TextView tvParse = (TextView) baseViewHolder.getView(R.id.tvParse);
        tvParse.setVisibility(View.VISIBLE);
        // Entries with zip set get the accent color and the rest get white. The label is made
        // visible and colored on every bind, so a recycled row keeps nothing from the last entry.
        if (item.zip) {
            tvParse.setTextColor(mContext.getResources().getColor(R.color.color_02F8E1));
        } else {
            tvParse.setTextColor(Color.WHITE);
        }
        tvParse.setText(item.name);
    }



}
