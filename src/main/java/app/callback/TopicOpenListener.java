/*
 * Opens the module detail activity for one home topic, passing the topic's name under "title" and
 * its id under "topicId". Each instance is bound to one topic and one fragment at construction.
 */
package app.callback;

import android.os.Bundle;

public final class TopicOpenListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupCommonFragment fragment;
    public final app.model.HomeResponse.HomeTopicItem topic;

    public TopicOpenListener(com.lorvivo.tv.ui.fragment.CupCommonFragment fragment,
                      app.model.HomeResponse.HomeTopicItem topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(android.view.View v) {
        // A new Bundle is made on every click, so extras never carry over between taps.
        Bundle b = new Bundle();
        b.putString("title", topic.getTopicName());
        b.putString("topicId", topic.getTopicId());
        fragment.openActivity(com.lorvivo.tv.ui.activity.CupModuleDetailActivity.class, b);
    }
}
