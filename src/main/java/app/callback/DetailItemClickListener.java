/*
 * Handles taps on topic video items in the common fragment. It reads the TopicVodItem at the
 * tapped position and puts its vod id under "id" in a Bundle. The fragment's openActivity then
 * starts CupDetailActivity with that Bundle.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import app.model.HomeResponse.HomeTopicItem.TopicVodItem;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupCommonFragment fragment;

    public DetailItemClickListener(CupCommonFragment cupCommonFragment) {
        this.fragment = cupCommonFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        TopicVodItem topicVodItem = (TopicVodItem) baseQuickAdapter.getItem(position);
        // If the adapter has no item at that position, the tap does nothing.
        if (topicVodItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", topicVodItem.getVodId());
        fragment.openActivity(CupDetailActivity.class, bundle);
    }
}
