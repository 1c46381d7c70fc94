/*
 * Shows VodInfo episodes as text labels, with the label's color marking whether the episode is
 * selected.
 */
package com.lorvivo.tv.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.VodInfo;

public class CupPlaySeriesAdapter extends BaseQuickAdapter {

    public CupPlaySeriesAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_series);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        VodInfo.VodEpisode item = (VodInfo.VodEpisode) o;
        TextView tvSeries = baseViewHolder.getView(R.id.tvSeries);
        // Both branches set the text color, so a recycled label never keeps the selected color
        // from an earlier episode.
        if (item.selected) {
            tvSeries.setTextColor(ContextCompat.getColor(mContext, R.color.color_09A96A));
        } else {
            tvSeries.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF_85));
        }
        baseViewHolder.setText(R.id.tvSeries, item.name);
    }
}
