/*
 * Opens CupDetailActivity for the tapped topic video, passing its vodId under the "id" key of a
 * Bundle through launchActivityWithExtras.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.model.TopicDetail;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TopicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CupTopicDetailActivity activity;
    public TopicItemClickListener(CupTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicDetail.TopicVod vod = (TopicDetail.TopicVod)adapter.getItem(position);
        // A null item at the position is ignored without navigating.
        if(vod == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", vod.getVodId());
        activity.launchActivityWithExtras(CupDetailActivity.class, bundle);
    }

}
