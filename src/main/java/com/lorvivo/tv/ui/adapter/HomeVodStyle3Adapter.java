/*
 * Binds topic videos in the style-3 layout, showing only name, remarks and a rounded cover, with
 * no score or hot badge. A non-empty cover URL is trimmed and sent through get(cover).async(...)
 * to a PlainImageCallbackG; an empty URL shows the placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackG;

import app.model.HomeResponse;

public class HomeVodStyle3Adapter extends BaseQuickAdapter {

    public HomeVodStyle3Adapter() {
        super(new ArrayList<>(), R.layout.item_home_vod_style3);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) object;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_mark, item.getVodRemarks());

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
        rivCover.setRadius(16);
        String cover = item.getVodPic();
        // Trimming first keeps surrounding whitespace out of the requested URL.
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new PlainImageCallbackG(rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
