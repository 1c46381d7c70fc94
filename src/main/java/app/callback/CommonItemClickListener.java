/*
 * Opens the detail screen for a tapped video item in a topic list. It passes the item's vod id
 * under the "id" key of a Bundle through the fragment's openActivity.
 */
package app.callback;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HomeResponse;

public final class CommonItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final com.lorvivo.tv.ui.fragment.CupCommonFragment fragment;

    public CommonItemClickListener(com.lorvivo.tv.ui.fragment.CupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        com.lorvivo.tv.ui.fragment.CupCommonFragment f = fragment;
        Object raw = adapter.getItem(position);
        HomeResponse.HomeTopicItem.TopicVodItem vod = (HomeResponse.HomeTopicItem.TopicVodItem) raw;
        // A null item ends the tap without opening anything, so the detail screen is never started
        // without an id.
        if (vod == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("id", vod.getVodId());
        f.openActivity(com.lorvivo.tv.ui.activity.CupDetailActivity.class, b);
    }
}
