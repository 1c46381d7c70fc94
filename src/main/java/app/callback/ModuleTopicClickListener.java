/*
 * Click handler bound to the single HomeTopicItem given to its constructor. Each click builds a
 * Bundle with the topic name as "title" and the topic id as "topicId", and has the
 * CupCommonFragment open CupModuleDetailActivity with it. The name and id are read from the item
 * at click time.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import app.model.HomeResponse.HomeTopicItem;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;

public final class ModuleTopicClickListener implements View.OnClickListener {

    public final HomeTopicItem topicItem;
    public final CupCommonFragment fragment;

    public ModuleTopicClickListener(CupCommonFragment cupCommonFragment, HomeTopicItem homeTopicItem) {
        this.fragment = cupCommonFragment;
        this.topicItem = homeTopicItem;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        HomeTopicItem homeTopicItem = this.topicItem;
        bundle.putString("title", homeTopicItem.getTopicName());
        bundle.putString("topicId", homeTopicItem.getTopicId());
        this.fragment.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
