/*
 * Binds VodDetail.HotVod recommendations into cards showing a name, a score, remarks, a hot marker
 * and a rounded cover image.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.Base64ImageCallbackA;

import app.model.VodDetail;

import app.widget.WidgetUtils;

public class VodDetailRecAdapter extends BaseQuickAdapter {

    public VodDetailRecAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_detail_rec);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        VodDetail.HotVod vodInfo = (VodDetail.HotVod) item;
        baseViewHolder.setText(R.id.tv_vod_name, vodInfo.getVodName());
        // The score is placed between a fixed prefix and suffix; a null score is concatenated as
        // the text null.
        baseViewHolder.setText(R.id.tv_vod_score, "\u8c46\u74e3\uff1a" + vodInfo.getVodScore() + "\u5206");
        baseViewHolder.setText(R.id.tv_vod_mark, vodInfo.getVodRemarks());
        // The hot marker shows only when WidgetUtils.parseIntSafe returns exactly 1 for getIsHot;
        // any other result removes it from layout.
        int isHot = WidgetUtils.parseIntSafe(vodInfo.getIsHot());
        baseViewHolder.setGone(R.id.tv_vod_hot, isHot == 1);
        RoundImageView ivThumb = (RoundImageView) baseViewHolder.getView(R.id.iv_vod_cover);
        ivThumb.setRadius(16);
        String pic = vodInfo.getVodPic();
        // A null or empty picture shows the placeholder; otherwise the trimmed string goes to
        // d_2.get with a Base64ImageCallbackA holding ivThumb.
        if (!TextUtils.isEmpty(pic)) {
            com.alibaba.sdk.android.httpdns.d.d_2.get(pic.trim()).async(new Base64ImageCallbackA(ivThumb));
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
