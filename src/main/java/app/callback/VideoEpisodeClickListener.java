/*
 * Ties the episode grid to playback. It flips selection flags in the series adapter's data,
 * scrolls the fragment's seriesGroupList and posts an event carrying the current group and an
 * absolute episode index. pageEpisodes, currentGroup, selectedIndex and pageSize are all read from
 * the fragment at click time.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import u2.EventMessage;
import app.model.VodDetail;

/**
 * 选集 RecyclerView 的条目点击:
 *  1. 所有可见 item 取消选中, 点击位置的设为选中
 *  2. 列表滚动: 若不是最后一项则滚到 next, 否则滚到自身
 *  3. 派发类型 16 的事件, 携带线路与集数
 */
public final class VideoEpisodeClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CupDetailVideoFragment fragment;

    public VideoEpisodeClickListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VodDetail.PlayGroup.PlayEpisode episode = (VodDetail.PlayGroup.PlayEpisode) adapter.getItem(position);
        // A position with no item does nothing and leaves the current selection unchanged.
        if (episode == null) return;

        CupDetailVideoFragment f = this.fragment;
        // Assumes seriesAdapter.mData holds at least pageEpisodes.size() entries.
        for (int i = 0; i < f.pageEpisodes.size(); i++) {
            ((VodDetail.PlayGroup.PlayEpisode) f.seriesAdapter.mData.get(i)).selected = (position == i);
        }
        f.seriesAdapter.notifyDataSetChanged();

        int next = position + 1;
        // With 20 page episodes, a click at 5 scrolls to 6 so the next episode comes into view,
        // while a click at 19 stays at 19 instead of targeting a row past the end.
        if (next >= f.pageEpisodes.size()) next = position;
        f.seriesGroupList.smoothScrollToPosition(next);

        HashMap<String, String> payload = new HashMap<>();
        payload.put("playFlag", f.currentGroup.getName());
        payload.put("lineKey", f.currentGroup.getKey());
        // position is relative to the current page. With selectedIndex 2, pageSize 30 and position
        // 4 the index is 64, because the multiplication and the sum run before the string join.
        payload.put("playIndex", position + f.selectedIndex * f.pageSize + "");
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(16, payload));
    }
}
