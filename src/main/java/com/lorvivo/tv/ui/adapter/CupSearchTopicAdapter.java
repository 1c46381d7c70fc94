/*
 * Binds TopicInfo entries to search rows showing the topic name, its blurb and a rounded cover
 * with radius 16. The cover is requested asynchronously through d_2 with a Base64ImageCallbackF
 * bound to the row's image view.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.Base64ImageCallbackF;

import app.model.TopicInfo;

import com.alibaba.sdk.android.httpdns.d.d_2;

public class CupSearchTopicAdapter extends BaseQuickAdapter {

    public CupSearchTopicAdapter() {
        super(new ArrayList<>(), R.layout.item_search_topic);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        TopicInfo topicInfo = (TopicInfo) o;
        holder.setText(R.id.tv_topic_name, topicInfo.getTopicName());
        holder.setText(R.id.tv_topic_desc, topicInfo.getTopicBlurb());
        RoundImageView iv_topic_cover = holder.getView(R.id.iv_topic_cover);
        iv_topic_cover.setRadius(16);
        String topicCover = topicInfo.getTopicPic();
        // A blank cover URL shows the placeholder image. Otherwise the trimmed URL is requested.
        if (!TextUtils.isEmpty(topicCover)) {
            topicCover = topicCover.trim();
            d_2.get(topicCover).async(new Base64ImageCallbackF(iv_topic_cover));
        } else {
            iv_topic_cover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
