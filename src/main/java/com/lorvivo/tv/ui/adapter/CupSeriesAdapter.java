/*
 * Shows VodDetail play episodes as labels whose text color and background drawable mark the
 * selected one.
 */
package com.lorvivo.tv.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.VodDetail;

public class CupSeriesAdapter extends BaseQuickAdapter {
    public CupSeriesAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_series);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        VodDetail.PlayGroup.PlayEpisode episode = (VodDetail.PlayGroup.PlayEpisode) o;
        TextView tvSeries = holder.getView(R.id.tvSeries);
        // Both the text color and the background are set in each branch, so a recycled label never
        // keeps the selected look from an earlier episode.
        if (episode.selected) {
            tvSeries.setTextColor(ContextCompat.getColor(mContext, R.color.color_09A96A));
            tvSeries.setBackgroundResource(R.drawable.shape_cup_series_selected);
        } else {
            tvSeries.setTextColor(ContextCompat.getColor(mContext, R.color.color_1A1A2A));
            tvSeries.setBackgroundResource(R.drawable.shape_cup_series_normal);
        }
        holder.setText(R.id.tvSeries, episode.getName());
    }
}
