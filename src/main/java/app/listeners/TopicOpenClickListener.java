/*
 * One listener class serves several adapters. mode decides how the item and the target are cast,
 * and both branches end by starting the same detail activity with two string extras.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;

import app.model.HomeResponse;
import app.model.TopicInfo;

/**
 * Item click of the topic lists: a tapped topic opens its detail page with its name as "title" and
 * its id as "topicId". mode 3: hot topics of the search page (TopicInfo items, target is the
 * activity); 4 and 5: topic strip of the home pages (HomeResponse.HomeTopic items, target is the
 * fragment).
 */
public final class TopicOpenClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final Object target;
    public final int mode;

    public TopicOpenClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // An item the adapter cannot supply ends the click with nothing started.
        if (item == null) {
            return;
        }
        String title;
        String topicId;
        Context context;
        // Only mode 3 takes the TopicInfo branch. Every other mode, 4 and 5 included, casts the
        // item to HomeResponse.HomeTopic and the target to Fragment, so a wrong pairing throws
        // ClassCastException.
        if (mode == 3) {
            TopicInfo topic = (TopicInfo) item;
            title = topic.getTopicName();
            topicId = topic.getTopicId();
            context = (Context) target;
        } else {
            HomeResponse.HomeTopic topic = (HomeResponse.HomeTopic) item;
            title = topic.getTopicName();
            topicId = topic.getTopicId();
            // A detached fragment has no context, so this path needs the fragment to be attached
            // when the click arrives.
            context = ((Fragment) target).getContext();
        }
        // Both sources use the same two extra names, so the detail activity receives one shape of
        // intent whichever list was tapped.
        Intent intent = new Intent(context, CupTopicDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }
}
