/*
 * Opens the vod detail screen for a tapped module item, passing the item's vod id under the "id"
 * extra through the activity's launchActivityWithExtras.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.TopicDetail;

public final class ModuleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CupModuleDetailActivity activity;

    public ModuleItemClickListener(CupModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicDetail.TopicVod item = (TopicDetail.TopicVod) adapter.getItem(position);
        // getItem can return null, for example for a position outside the data; such taps are
        // ignored.
        if (item == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", item.getVodId());
        activity.launchActivityWithExtras(CupDetailActivity.class, bundle);
    }
}
