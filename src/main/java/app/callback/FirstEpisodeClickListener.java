/*
 * Click listener that opens the detail activity for the first video in a topic's list.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;

import java.util.List;

import app.model.HomeResponse;

public final class FirstEpisodeClickListener implements View.OnClickListener {
    public final CupCommonFragment fragment;
    public final List items;

    public FirstEpisodeClickListener(CupCommonFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        List vodList = this.items;
        // A null or empty list ignores the click, and so does a null first entry.
        if (vodList == null || vodList.size() == 0) return;
        HomeResponse.HomeTopicItem.TopicVodItem vodItem = (HomeResponse.HomeTopicItem.TopicVodItem) vodList.get(0);
        if (vodItem == null) return;
        Bundle bundle = new Bundle();
        // The detail activity receives the video id under the key id.
        bundle.putString("id", vodItem.getVodId());
        this.fragment.openActivity(CupDetailActivity.class, bundle);
    }
}
