/*
 * Switches the detail page to a tapped episode: it marks only that position selected in both the
 * adapter and the fragment's episode list, redraws, reloads episodes for the fragment's selected
 * group index, and posts an EventBus message of type 16 carrying the group name, episode position
 * and group key.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.adapter.CupSeriesAdapter;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import u2.EventMessage;

/**
 * 剧集选集点击回调。
 *
 * <p>更新选中标记、刷新列表、加载剧集，并发布切换剧集事件。</p>
 */
public final class SeriesItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CupSeriesAdapter adapter;
    public final CupDetailVideoFragment fragment;

    public SeriesItemClickListener(CupDetailVideoFragment fragment,
                                   CupSeriesAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View v, int position) {
        // The adapter's mData and fragment.episodes are marked in step, with only the tapped position
        // selected. The loop runs to episodes.size(), so mData needs at least that many entries.
        for (int i = 0; i < fragment.episodes.size(); i++) {
            ((app.model.VodDetail.PlayGroup.PlayEpisode) adapter.mData.get(i)).selected = (position == i);
            fragment.episodes.get(i).selected = (position == i);
        }
        adapter.notifyDataSetChanged();
        // loadEpisodes takes selectedIndex, not the tapped position; the position goes only into
        // the posted event.
        fragment.loadEpisodes(fragment.selectedIndex);
        HashMap<String, String> playInfo = new HashMap<>();
        playInfo.put("playFlag", fragment.currentGroup.getName());
        // playIndex is the tapped adapter position as a string, e.g. the fourth row gives "3".
        playInfo.put("playIndex", position + "");
        playInfo.put("lineKey", fragment.currentGroup.getKey());
        EventMessage eventMessage = new EventMessage(16, playInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
    }
}
