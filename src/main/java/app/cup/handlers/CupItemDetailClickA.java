/*
 * Handles a tap on a list row by fetching that row's TopicVodItem from the clicked adapter,
 * putting its vod id under "id" in a Bundle and asking the captured CupCommonModuleListAdapter to
 * open CupDetailActivity with it.
 */
package app.cup.handlers;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HomeResponse;

public final class CupItemDetailClickA implements BaseQuickAdapter.OnItemClickListener {
    public final CupCommonModuleListAdapter adapter;

    public CupItemDetailClickA(CupCommonModuleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        HomeResponse.HomeTopicItem.TopicVodItem cupItem = (HomeResponse.HomeTopicItem.TopicVodItem) adapter.getItem(i);
        // A null row ends the click with no navigation.
        if (cupItem == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", cupItem.getVodId());
        // this.adapter is the captured field, not the clicked-list parameter of the same name.
        this.adapter.openActivity(CupDetailActivity.class, bundle);
    }
}
