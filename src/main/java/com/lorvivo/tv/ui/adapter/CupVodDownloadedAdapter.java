/*
 * Binds finished download tasks into item_vod_downloaded rows. Each row shows the name and play
 * note, a formatted update time, and a checkbox that reflects the task's selected flag and is
 * visible only in edit mode.
 */
package com.lorvivo.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import model.DownloadTask;
import util.DateUtils;

public class CupVodDownloadedAdapter extends BaseQuickAdapter {

    /**
     * Read only inside convert, so rows show a change only after they are bound again.
     */
    public boolean editMode = false;

    public CupVodDownloadedAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_downloaded);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        DownloadTask info = (DownloadTask) object;
        if (holder != null && info != null) {
            ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
            ivCheck.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
            ivCheck.setImageResource(info.selected ? R.drawable.icon_history_checkbox_y : R.drawable.icon_history_checkbox_n);

            holder.setText(R.id.tv_vod_name, info.name + " " + info.playNote);
            holder.setText(R.id.tv_download_time, DateUtils.formatDownloadTime(info.updateTime));
        }
    }
}
