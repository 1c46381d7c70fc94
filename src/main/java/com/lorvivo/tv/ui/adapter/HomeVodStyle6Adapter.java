/*
 * Binds topic videos in the style-6 layout, showing name, remarks, a rating line, a hot badge and
 * a rounded cover. A non-empty cover URL is trimmed and sent through get(cover).async(...) to a
 * PlainImageCallbackK; an empty URL shows the placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackK;

import app.model.HomeResponse;

import app.widget.WidgetUtils;

public class HomeVodStyle6Adapter extends BaseQuickAdapter {

    public HomeVodStyle6Adapter() {
        super(new ArrayList<>(), R.layout.item_home_vod_style6);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) object;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_mark, item.getVodRemarks());
        // Unlike styles 2, 4 and 5, no 分 suffix is added, so a score of 8.5 reads as 豆瓣：8.5.
        holder.setText(R.id.tv_vod_score, "豆瓣：" + item.getVodScore());
        // In this BaseViewHolder, setGone(id, true) makes the view visible, so the hot badge shows
        // only when getIsHot parses to 1.
        holder.setGone(R.id.tv_vod_hot, WidgetUtils.parseIntSafe(item.getIsHot()) == 1);

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
        rivCover.setRadius(16);
        String cover = item.getVodPic();
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new PlainImageCallbackK(rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
