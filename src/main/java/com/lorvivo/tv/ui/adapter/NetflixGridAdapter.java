/*
 * Binds HistoryCalendar.HistoryItem entries to grid cells showing a score, name, remarks and a
 * rounded thumbnail; NetflixListAdapter builds one of these per day row and feeds it that day's
 * list.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackL;

import app.model.HistoryCalendar;

public class NetflixGridAdapter extends BaseQuickAdapter {

    public NetflixGridAdapter() {
        super(new ArrayList<>(), R.layout.item_netflix_grid);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items must be HistoryCalendar.HistoryItem; any other type throws ClassCastException
        // here.
        HistoryCalendar.HistoryItem vodInfo = (HistoryCalendar.HistoryItem) item;
        TextView tvScore = (TextView) baseViewHolder.getView(R.id.tvScore);
        // A null or empty score hides the label. Both branches set visibility, so a recycled cell
        // never keeps the last item's state.
        if (TextUtils.isEmpty(vodInfo.getVodScore())) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setText("\u8c46\u74e3:" + vodInfo.getVodScore() + "\u5206");
            tvScore.setVisibility(View.VISIBLE);
        }

        baseViewHolder.setText(R.id.tvName, vodInfo.getVodName());
        baseViewHolder.setText(R.id.tvNote, vodInfo.getVodRemarks());

        RoundImageView ivThumb = (RoundImageView) baseViewHolder.getView(R.id.ivThumb);
        ivThumb.setRadius(16);
        String pic = vodInfo.getVodPic();
        // A null or empty picture shows the placeholder; otherwise the trimmed string goes to
        // d_2.get with a PlainImageCallbackL holding ivThumb.
        if (!TextUtils.isEmpty(pic)) {
            com.alibaba.sdk.android.httpdns.d.d_2.get(pic.trim()).async(new PlainImageCallbackL(ivThumb));
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
