/*
 * Handles item clicks in a quick-adapter list by opening CupDetailActivity for the clicked
 * TopicVodItem, with its vod id passed under the key "id". The clicked adapter supplies the item,
 * while the stored CupCommonModuleListAdapter performs the launch through openActivity.
 */
package app.cup.handlers;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.HomeResponse;

public final class CommonModuleItemClickListenerB implements BaseQuickAdapter.OnItemClickListener {
    public final CupCommonModuleListAdapter adapter;

    public CommonModuleItemClickListenerB(CupCommonModuleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the list holds TopicVodItem entries; any other type throws
        // ClassCastException.
        HomeResponse.HomeTopicItem.TopicVodItem item = (HomeResponse.HomeTopicItem.TopicVodItem) adapter.getItem(position);
        // With no item at this position, the click is ignored instead of launching with no id.
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getVodId());
        this.adapter.openActivity(CupDetailActivity.class, bundle);
    }
}
