/*
 * Opens CupModuleDetailActivity for one home topic when its view is clicked, passing the topic
 * name as "title" and the topic id as "topicId" through the adapter's openActivity.
 */
package app.cup.handlers;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;

import app.model.HomeResponse;

public final class TopicModuleClickListener implements View.OnClickListener {
    public final CupCommonModuleListAdapter adapter;
    public final HomeResponse.HomeTopicItem item;

    public TopicModuleClickListener(CupCommonModuleListAdapter adapter, HomeResponse.HomeTopicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The values are put in without checks, so a null name or id is passed on as null.
        bundle.putString("title", item.getTopicName());
        bundle.putString("topicId", item.getTopicId());
        this.adapter.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
