/*
 * Binds topic videos in the style-4 layout, showing name, a rating line, remarks and a rounded
 * cover, with no hot badge. A non-empty cover URL is trimmed and sent through
 * get(cover).async(...) to a PlainImageCallbackI; an empty URL shows the placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackI;

import app.model.HomeResponse;

public class HomeVodStyle4Adapter extends BaseQuickAdapter {

    public HomeVodStyle4Adapter() {
        super(new ArrayList<>(), R.layout.item_home_vod_style4);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) object;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        // The score is concatenated as-is between the label and the 分 suffix, so a score of 8.5
        // reads as 豆瓣：8.5分.
        holder.setText(R.id.tv_vod_score, "豆瓣：" + item.getVodScore() + "分");
        holder.setText(R.id.tv_vod_mark, item.getVodRemarks());

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
        rivCover.setRadius(16);
        String cover = item.getVodPic();
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new PlainImageCallbackI(rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
