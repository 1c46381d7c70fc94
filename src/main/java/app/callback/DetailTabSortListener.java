/*
 * Loads episodes for the selected tab in the detail video fragment. It stores the tab position as
 * selectedIndex and then calls loadEpisodes with it.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 内嵌匿名 TabSelectedListener：切换 Tab 加载选集
 */
public final class DetailTabSortListener implements TabLayout.OnTabSelectedListener {
    public final CupDetailVideoFragment fragment;
    public DetailTabSortListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();
        CupDetailVideoFragment $this = fragment;
        // selectedIndex is written before loadEpisodes is called, so the fragment's state already
        // names the new tab when the episodes load.
        $this.selectedIndex = position;
        $this.loadEpisodes($this.selectedIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
