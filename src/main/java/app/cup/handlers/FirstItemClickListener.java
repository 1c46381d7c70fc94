/*
 * On click, opens CupDetailActivity through the adapter for the first entry of the stored list,
 * passing that entry's vod id under "id"; the list is read at click time, not at construction.
 */
package app.cup.handlers;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;

import java.util.List;

import app.model.HomeResponse;

public final class FirstItemClickListener implements View.OnClickListener {
    public final CupCommonModuleListAdapter adapter;
    public final List items;

    public FirstItemClickListener(CupCommonModuleListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        List l = items;
        // A null or empty list, or a null first element, makes the click a no-op; only index 0 is
        // ever used, so a list of five still opens the first item.
        if (l == null || l.size() == 0) return;
        HomeResponse.HomeTopicItem.TopicVodItem cupItem = (HomeResponse.HomeTopicItem.TopicVodItem) l.get(0);
        if (cupItem == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", cupItem.getVodId());
        adapter.openActivity(CupDetailActivity.class, bundle);
    }
}
