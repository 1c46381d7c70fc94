/*
 * Copies an AppBarLayout's vertical offset into the appbar.AppBarState given to the constructor.
 * fullyExpanded is set when the offset is zero or more, and fullyCollapsed when the offset has
 * used up the whole total scroll range.
 */
package app.widget;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final scroll.ScrollBehavior autoConfig;

    public AppBarOffsetListener(appbar.AppBarState appBarState) {
        this.autoConfig = appBarState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean collapsed = true;
        boolean expanded = i >= 0;
        // Example: a range of 300 and an offset of -300 sum to 0, so collapsed stays true.
        if (appBarLayout.getTotalScrollRange() + i > 0) {
            collapsed = false;
        }
        appbar.AppBarState appBarState = (appbar.AppBarState) this.autoConfig;
        appBarState.fullyExpanded = expanded;
        appBarState.fullyCollapsed = collapsed;
    }
}
