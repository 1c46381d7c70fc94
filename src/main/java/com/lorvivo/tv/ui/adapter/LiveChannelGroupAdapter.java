/*
 * Binds channel groups into rows showing the group name in white, or in color_1890FF when the
 * group matches selectedId and not excludedId.
 */
package com.lorvivo.tv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.ItemGroup;

public class LiveChannelGroupAdapter extends BaseQuickAdapter {

    /**
     * Both ids are final and set to -1 by the constructor. The highlight test then reads groupId
     * == -1 && groupId != -1, which never holds, so every row renders white.
     */
    public final int selectedId;
    public final int excludedId;

    public LiveChannelGroupAdapter() {
        super(new ArrayList<>(), R.layout.item_live_channel_group);
        selectedId = -1;
        excludedId = -1;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        ItemGroup channelGroup = (ItemGroup) object;
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tvChannelGroupName);
        tvName.setText(channelGroup.groupName);
        if (channelGroup.groupId == selectedId && channelGroup.groupId != excludedId) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_1890FF));
        } else {
            // The else branch resets a recycled row that may still carry the highlight color.
            tvName.setTextColor(Color.WHITE);
        }
    }

}
