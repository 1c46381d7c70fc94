/*
 * Binds VodInfo.VodEpisode entries into episode rows that show each episode's name.
 */
package com.lorvivo.tv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.VodInfo;

public class SeriesAdapter extends BaseQuickAdapter {

    public SeriesAdapter() {
        super(new ArrayList<>(), R.layout.item_series);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        VodInfo.VodEpisode item = (VodInfo.VodEpisode) o;
        TextView tvSeries = (TextView) baseViewHolder.getView(R.id.tvSeries);
        // The selected episode gets the accent color and the others get white. Setting the color
        // in both branches keeps recycled rows from showing a stale selection.
        if (item.selected) {
            tvSeries.setTextColor(mContext.getResources().getColor(R.color.color_A2ABFF));
        } else {
            tvSeries.setTextColor(Color.WHITE);
        }
        baseViewHolder.setText(R.id.tvSeries, item.name);
    }


}
