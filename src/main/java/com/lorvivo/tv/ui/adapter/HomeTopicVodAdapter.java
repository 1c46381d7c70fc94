/*
 * Binds home topics into rows showing the topic name, blurb and a rounded cover. A non-empty cover
 * URL is trimmed and sent through get(cover).async(...) to a SizedHomeImageCallback; an empty URL
 * shows the placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.SizedHomeImageCallback;

import app.model.HomeResponse;

public class HomeTopicVodAdapter extends BaseQuickAdapter {

    public HomeTopicVodAdapter() {
        super(new ArrayList<>(), R.layout.item_home_topic_vod);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HomeResponse.HomeTopic item = (HomeResponse.HomeTopic) object;
        holder.setText(R.id.tv_topic_name, item.getTopicName());
        holder.setText(R.id.tv_topic_desc, item.getTopicBlurb());

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_topic_cover);
        rivCover.setRadius(16);
        String cover = item.getTopicPic();
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            // Unlike the plain callbacks in the video-style adapters, this callback gets the
            // adapter as well as the view.
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new SizedHomeImageCallback(this, rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
