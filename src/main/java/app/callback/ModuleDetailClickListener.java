/*
 * Click listener that opens the module detail activity for one home topic, passing the topic's
 * name and id.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;

import app.model.HomeResponse;

public final class ModuleDetailClickListener implements View.OnClickListener {
    public final CupCommonFragment fragment;
    public final HomeResponse.HomeTopicItem topic;

    public ModuleDetailClickListener(CupCommonFragment fragment, HomeResponse.HomeTopicItem topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        CupCommonFragment capable = this.fragment;
        HomeResponse.HomeTopicItem homeTopicItem = this.topic;
        Bundle bundle = new Bundle();
        // The activity receives the topic name under title and the topic id under topicId.
        bundle.putString("title", homeTopicItem.getTopicName());
        bundle.putString("topicId", homeTopicItem.getTopicId());
        // The topic is read from the field at click time, so it must be non-null when the listener
        // is built.
        capable.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
