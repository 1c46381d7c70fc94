/*
 * Binds TopicDetail.TopicVod items to module rows showing name, first genre, year and area, actor,
 * a score text with a star rating, and a rounded cover. The cover loads asynchronously through d_2
 * into a Base64ImageCallbackE bound to the row's view. A missing cover URL shows the placeholder
 * instead.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.Base64ImageCallbackE;

import app.model.TopicDetail;

import com.alibaba.sdk.android.httpdns.d.d_2;

public class CupModuleVodAdapter extends BaseQuickAdapter {
    public CupModuleVodAdapter() {
        super(new ArrayList<>(), R.layout.item_module_vod);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        TopicDetail.TopicVod item = (TopicDetail.TopicVod) o;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        // Only the first genre is shown. A null or empty genre list gives an empty label.
        holder.setText(R.id.tv_vod_class, item.getVodClass() != null && !item.getVodClass().isEmpty() ? item.getVodClass().get(0) : "");
        // Year and area are joined with a slash, so "2020" and "US" show as "2020/US".
        holder.setText(R.id.tv_vod_time_area, item.getVodYear() + "/" + item.getVodArea());
        holder.setText(R.id.tv_vod_actor, item.getVodActor());
        holder.setText(R.id.tv_vod_score, "豆瓣：" + item.getVodScore() + "分");

        RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
        iv_vod_cover.setRadius(16);
        RatingBar rat_vod_score = holder.getView(R.id.rat_vod_score);
        String score = item.getVodScore();
        // The score text is parsed to a float. A null or non-numeric score stays at 0.
        float fScore = 0;
        if (score != null) {
            try {
                fScore = Float.parseFloat(score);
            } catch (NumberFormatException e) {}
        }
        // The RatingBar gets half the score, so a ten-point score maps onto five stars: "8.6"
        // gives a rating of 4.3.
        rat_vod_score.setRating(fScore / 2);

        String vod_pic = item.getVodPic();
        // A blank cover URL shows the placeholder. Otherwise the trimmed URL is requested
        // asynchronously for the cover view.
        if (!TextUtils.isEmpty(vod_pic)) {
            vod_pic = vod_pic.trim();
            d_2.get(vod_pic).async(new Base64ImageCallbackE(iv_vod_cover));
        } else {
            iv_vod_cover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
