/*
 * Opens CupModuleDetailActivity for one home topic when a view is clicked, passing the topic's
 * name as "title" and its id as "topicId" through the adapter's openActivity.
 */
package app.cup.handlers;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;

import app.model.HomeResponse;

public final class ModuleDetailClickB implements View.OnClickListener {
    public final CupCommonModuleListAdapter adapter;
    public final HomeResponse.HomeTopicItem topic;

    public ModuleDetailClickB(CupCommonModuleListAdapter adapter, HomeResponse.HomeTopicItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        // The extras are read from topic at click time, so the bundle carries its fields as they
        // are then.
        Bundle b = new Bundle();
        b.putString("title", topic.getTopicName());
        b.putString("topicId", topic.getTopicId());
        adapter.openActivity(CupModuleDetailActivity.class, b);
    }
}
