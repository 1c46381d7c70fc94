/*
 * Binds favourite entries into item_vod_fav_history rows showing the video name, remarks,
 * favourite time, an edit-mode checkbox and a rounded cover loaded with Picasso.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvivo.tv.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.FavoritePage;

import util.DateUtils;
import util.UrlUtils;

public class CupVodFavHistoryAdapter extends BaseQuickAdapter {

    /**
     * Read only inside convert, so rows show a change only after they are bound again.
     */
    public boolean editMode = false;

    public CupVodFavHistoryAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_fav_history);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        FavoritePage.FavoriteItem item = (FavoritePage.FavoriteItem) object;
        // A null item, or an item without video data, skips the whole bind. The recycled row then
        // keeps every text, check state and cover the previous item gave it.
        if (item != null) {
            FavoritePage.FavoriteItem.FavVod vodData = item.getData();
            if (vodData != null) {
                holder.setText(R.id.tv_vod_name, vodData.getVodName());
                holder.setText(R.id.tv_vod_remarks, vodData.getVodRemarks());
                // the favourite time is stored in seconds
                holder.setText(R.id.tv_vod_time, DateUtils.formatTimestamp(item.getFavTime() * 1000L));

                ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
                ivCheck.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
                ivCheck.setImageResource(item.selected ? R.drawable.icon_history_checkbox_y : R.drawable.icon_history_checkbox_n);

                RoundImageView rivCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
                rivCover.setRadius(16);
                String cover = vodData.getVodPic();
                if (!TextUtils.isEmpty(cover)) {
                    // Whitespace is trimmed before the URL goes through UrlUtils.resolve and is
                    // loaded.
                    cover = cover.trim();
                    RequestCreator requestCreator = Picasso.get().load(UrlUtils.resolve(cover));
                    // The same placeholder covers loading, failure and a missing cover. noFade
                    // makes the loaded image appear without Picasso's fade-in.
                    requestCreator.placeholder(R.drawable.img_loading_placeholder);
                    requestCreator.noFade();
                    requestCreator.error(R.drawable.img_loading_placeholder);
                    requestCreator.into(rivCover);
                } else {
                    // Setting the placeholder directly also replaces any cover a recycled row
                    // still shows.
                    rivCover.setImageResource(R.drawable.img_loading_placeholder);
                }
            }
        }
    }

}
