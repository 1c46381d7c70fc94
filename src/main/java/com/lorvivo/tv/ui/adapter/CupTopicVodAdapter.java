/*
 * Binds TopicDetail.TopicVod items to rows showing name, first genre, year and area, actor, blurb
 * and a rounded cover. The cover loads asynchronously through d_2 into a PlainImageCallbackB.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackB;

import app.model.TopicDetail;

public class CupTopicVodAdapter extends BaseQuickAdapter {
    public CupTopicVodAdapter() {
        super(new ArrayList<>(), R.layout.item_topic_vod);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        TopicDetail.TopicVod topicVod = (TopicDetail.TopicVod) o;
        holder.setText(R.id.tv_vod_name, topicVod.getVodName());
        // A null or empty genre list shows an empty label. Otherwise only the first genre is
        // shown.
        holder.setText(R.id.tv_vod_class, topicVod.getVodClass() == null || topicVod.getVodClass().isEmpty() ? "" : topicVod.getVodClass().get(0));
        // Year and area are joined with a slash, so "2019" and "HK" show as "2019/HK".
        holder.setText(R.id.tv_vod_time_area, topicVod.getVodYear() + "/" + topicVod.getVodArea());
        holder.setText(R.id.tv_vod_actor, topicVod.getVodActor());
        holder.setText(R.id.tv_vod_desc, topicVod.getVodBlurb());

        RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
        iv_vod_cover.setRadius(16);
        String vod_pic = topicVod.getVodPic();
        // A blank cover URL shows the placeholder. Otherwise the trimmed URL is requested for this
        // row's cover view.
        if (!TextUtils.isEmpty(vod_pic)) {
            vod_pic = vod_pic.trim();
            d_2.get(vod_pic).async(new PlainImageCallbackB(iv_vod_cover));
        } else {
            iv_vod_cover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
