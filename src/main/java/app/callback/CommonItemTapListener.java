/*
 * When a topic video item is tapped, starts the detail activity with the item's vod id stored
 * under "id" in the extras.
 */
package app.callback;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HomeResponse;

public final class CommonItemTapListener implements BaseQuickAdapter.OnItemClickListener {

    public final com.lorvivo.tv.ui.fragment.CupCommonFragment fragment;

    public CommonItemTapListener(com.lorvivo.tv.ui.fragment.CupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View v, int position) {
        Object raw = adapter.getItem(position);
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) raw;
        // Positions that yield no item are ignored instead of opening a detail screen with no id.
        if (item == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("id", item.getVodId());
        fragment.openActivity(com.lorvivo.tv.ui.activity.CupDetailActivity.class, b);
    }
}
