/*
 * Binds topic videos in the style-5 layout, showing name, a rating line, remarks, a hot badge and
 * a rounded cover. A non-empty cover URL is trimmed and sent through get(cover).async(...) to a
 * PlainImageCallbackJ holding the view; an empty URL shows the placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackJ;

import app.model.HomeResponse;

import app.widget.WidgetUtils;

public class HomeVodStyle5Adapter extends BaseQuickAdapter {

    public HomeVodStyle5Adapter() {
        super(new ArrayList<>(), R.layout.item_home_vod_style5);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) object;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_score, "豆瓣：" + item.getVodScore() + "分");
        holder.setText(R.id.tv_vod_mark, item.getVodRemarks());
        // In this BaseViewHolder, setGone(id, true) makes the view visible, so the hot badge shows
        // only when getIsHot parses to 1.
        holder.setGone(R.id.tv_vod_hot, WidgetUtils.parseIntSafe(item.getIsHot()) == 1);

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
        rivCover.setRadius(16);
        String cover = item.getVodPic();
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            // An empty or null URL never reaches the loader; the else branch sets the placeholder
            // instead.
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new PlainImageCallbackJ(rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
