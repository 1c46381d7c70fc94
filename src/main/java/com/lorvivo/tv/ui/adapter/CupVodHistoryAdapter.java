/*
 * Binds watch-history VodDetail entries into rows showing the name, playFlag, formatted time, an
 * edit-mode checkbox and a rounded cover. A non-empty cover URL is trimmed and passed through
 * get(cover).async(...) to a PlainImageCallbackC that holds the cover view; an empty URL shows the
 * placeholder.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.cup.handlers.PlainImageCallbackC;

import app.model.VodDetail;

import util.DateUtils;

public class CupVodHistoryAdapter extends BaseQuickAdapter {

    /**
     * Read only inside convert, so rows show a change only after they are bound again.
     */
    public boolean editMode = false;

    public CupVodHistoryAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_history);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        // Items must be non-null VodDetail objects, since the first getter is called without a
        // check.
        VodDetail item = (VodDetail) object;
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_note, item.playFlag);
        // time is passed as-is, with none of the seconds-to-millis scaling the favourites adapter
        // applies.
        holder.setText(R.id.tv_vod_time, DateUtils.formatTimestamp(item.time));

        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        ivCheck.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
        // The check state comes from reverseOrder, the flag this adapter treats as selection.
        ivCheck.setImageResource(item.reverseOrder ? R.drawable.icon_history_checkbox_y : R.drawable.icon_history_checkbox_n);

        RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
        rivCover.setRadius(16);
        String cover = item.getVodPic();
        if (!TextUtils.isEmpty(cover)) {
            cover = cover.trim();
            com.alibaba.sdk.android.httpdns.d.d_2.get(cover).async(new PlainImageCallbackC(rivCover));
        } else {
            rivCover.setImageResource(R.drawable.img_loading_placeholder);
        }
    }

}
