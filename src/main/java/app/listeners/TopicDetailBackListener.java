/*
 * Click listener that finishes CupTopicDetailActivity, doing the same as TopicDetailCloseListener
 * for the view it is set on.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;

public final class TopicDetailBackListener implements View.OnClickListener {
    private final CupTopicDetailActivity activity;
    public TopicDetailBackListener(CupTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
