/*
 * Opens CupTopicDetailActivity for a tapped topic row, passing the row's topic name and topic id.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;
import com.lorvivo.tv.ui.fragment.CupChannelTopicFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.VodListResponse;

public final class TopicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CupChannelTopicFragment fragment;

    public TopicItemClickListener(CupChannelTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VodListResponse.AdItem item = (VodListResponse.AdItem) adapter.getItem(position);
        // A position with no item, or an item whose type is 1, opens nothing.
        if (item == null || item.getItemType() == 1) return;

        Bundle params = new Bundle();
        // Every row, including any topicAd entries TopicDataObserver mixes in, is cast to AdItem
        // before these getters are read.
        params.putString("title", item.getTopicName());
        params.putString("topicId", item.getTopicId());
        this.fragment.openActivity(CupTopicDetailActivity.class, params);
    }
}
