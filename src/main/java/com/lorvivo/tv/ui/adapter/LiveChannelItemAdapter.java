/*
 * Binds channel items into rows showing a number taken from maxValue and a name from label. Both
 * are tinted color_1890FF together when minValue matches selectedId and not excludedId, and are
 * white otherwise.
 */
package com.lorvivo.tv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.TagItem;

public class LiveChannelItemAdapter extends BaseQuickAdapter {

    /**
     * Both ids are final and set to -1 by the constructor. The test minValue == -1 && minValue !=
     * -1 never holds, so every row renders white.
     */
    public final int selectedId;
    public final int excludedId;

    public LiveChannelItemAdapter() {
        super(new ArrayList<>(), R.layout.item_live_channel);
        selectedId = -1;
        excludedId = -1;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        TagItem liveChannelItem = (TagItem) object;
        TextView tvNumber = (TextView) baseViewHolder.getView(R.id.tvChannelNum);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tvChannelName);
        // Appending an empty string turns the value into text; passing an int to setText directly
        // would be read as a string resource id.
        tvNumber.setText(liveChannelItem.maxValue + "");
        tvName.setText(liveChannelItem.label);

        if (liveChannelItem.minValue == selectedId && liveChannelItem.minValue != excludedId) {
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_1890FF));
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_1890FF));
        } else {
            tvNumber.setTextColor(Color.WHITE);
            tvName.setTextColor(Color.WHITE);
        }

    }

}
