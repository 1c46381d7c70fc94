/*
 * Reacts when a play-source tab is selected in the detail video fragment. It makes the matching
 * series group current and takes its episode list. If that list is empty, it asks the host
 * CupDetailActivity's view model for the episodes of that tab's key; otherwise it redraws the
 * series tabs at once.
 */
package app.callback;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 内嵌匿名 TabSelectedListener：播放源切换 Tab
 */
public final class DetailTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CupDetailVideoFragment fragment;

    public DetailTabSelectedListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        CupDetailVideoFragment $this = fragment;
        // The bounds check skips positions that have no group. A tab selected before seriesGroups
        // is filled does nothing.
        if ($this.seriesGroups != null && $this.seriesGroups.size() > position) {
            $this.currentGroup = $this.seriesGroups.get(position);
            $this.episodes = $this.currentGroup.getList();
            // A group with a null or empty list has not been fetched yet. The tab position is
            // passed to loadVodPlay along with the vod id and the group key.
            if ($this.episodes == null || $this.episodes.size() == 0) {
                // 请求数据
                if ($this.getActivity() != null && $this.getActivity() instanceof CupDetailActivity) {
                    CupDetailActivity activity = (CupDetailActivity) $this.getActivity();
                    String key = $this.currentGroup.getKey();
                    if (activity.vod != null) {
                        // No request is made if the host is not a CupDetailActivity or its vod has
                        // not loaded.
                        activity.viewModel.loadVodPlay(position, activity.vod.getVodId(), key);
                    }
                }
                // The return skips refreshSeriesTabs while the list is empty.
                return;
            }
            $this.refreshSeriesTabs();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
