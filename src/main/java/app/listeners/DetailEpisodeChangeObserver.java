/*
 * Receives one reloaded play group and writes it into the activity's vod list at the group's own
 * index, then plays that index. When the video fragment exists, it writes the same group into the
 * fragment's copy and refreshes its series tabs.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

import app.model.VodDetail;

/**
 * 播放页：单条播放线路数据变化观察者
 * 替换对应位置的线路数据，播放该线路，并同步刷新视频片段页
 */
public final class DetailEpisodeChangeObserver implements Observer
{
    public DetailEpisodeChangeObserver(CupDetailActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onChanged(Object episode)
    {
        VodDetail.PlayGroup playGroup = (VodDetail.PlayGroup)episode;
        final CupDetailActivity act = activity;
        // Loading is dismissed before the null check, so a null result still clears it.
        com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
        if (playGroup == null) return;
        int index = playGroup.getIndex();
        // getIndex must be a valid position in the list, otherwise set throws
        // IndexOutOfBoundsException.
        act.vod.getVodPlayUrl().set(index, playGroup);
        CupDetailActivity.playEpisode(act, index);
        CupDetailVideoFragment fragment = act.videoFragment;
        if (fragment != null) {
            act.videoFragment.videoDetail.getVodPlayUrl().set(index, playGroup);
            // The lists are re-read after the set, so currentGroup and episodes come from
            // the new group.
            act.videoFragment.seriesGroups = act.videoFragment.videoDetail.getVodPlayUrl();
            act.videoFragment.currentGroup = act.videoFragment.seriesGroups.get(index);
            act.videoFragment.episodes = act.videoFragment.currentGroup.getList();
            act.videoFragment.refreshSeriesTabs();
        }
    }

    public final CupDetailActivity activity;
}
