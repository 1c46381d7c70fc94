/*
 * Renders one ranked list of hot VodTopic.TopicVod videos. Each row shows its 1-based rank number,
 * the video name and a trend arrow. The rank color depends on the row's layout position, and the
 * arrow depends on the video's daily hit value.
 */
package com.lorvivo.tv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.VodTopic;

import app.widget.WidgetUtils;

public class CupSearchHotAdapter extends BaseQuickAdapter {
    public CupSearchHotAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_search_hot);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        VodTopic.TopicVod vod = (VodTopic.TopicVod) o;
        TextView tvPosition = holder.getView(R.id.tv_position);
        // The rank number comes from the holder's layout position plus one, so the first row shows
        // "1".
        int index = holder.getLayoutPosition();
        tvPosition.setText("" + (index + 1));
        // Positions 0, 1 and 2 each get their own color, and every later row shares the default
        // color.
        switch (index) {
            case 0:
                tvPosition.setTextColor(Color.parseColor("#f23986"));
                break;
            case 1:
                tvPosition.setTextColor(Color.parseColor("#fb6d2c"));
                break;
            case 2:
                tvPosition.setTextColor(Color.parseColor("#feb345"));
                break;
            default:
                tvPosition.setTextColor(Color.parseColor("#afb0b6"));
                break;
        }
        holder.setText(R.id.tv_vod_name, vod.getVodName());
        TextView tv_trend = holder.getView(R.id.iv_trend);
        // A daily hit value above zero shows an up arrow. Zero or below shows a down arrow in a
        // different color.
        int trend = WidgetUtils.parseIntSafe(vod.getVodHitsDay());
        if (trend > 0) {
            tv_trend.setText("↑");
            tv_trend.setTextColor(Color.parseColor("#eb8260"));
        } else {
            tv_trend.setText("↓");
            tv_trend.setTextColor(Color.parseColor("#09a96a"));
        }
    }
}
