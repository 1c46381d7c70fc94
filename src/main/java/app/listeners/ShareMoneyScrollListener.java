/*
 * Fades in the share-money screen's title bar as the content scrolls. Near the top it shows the
 * round back view; below that it shows the title bar with a transparency based on scrollThreshold.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;

public final class ShareMoneyScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CupShareMoneyActivity activity;
    public final int scrollThreshold;

    public ShareMoneyScrollListener(CupShareMoneyActivity activity, int scrollThreshold) {
        this.activity = activity;
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Within 5 pixels of the top, the title bar is hidden and fully transparent, and the round
        // back view shows instead.
        if (scrollY <= 5) {
            activity.titleLayout.setVisibility(View.GONE);
            activity.backCircleView.setVisibility(View.VISIBLE);
            activity.titleLayout.setAlpha(0.0f);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backCircleView.setVisibility(View.GONE);
            if (scrollY < scrollThreshold) {
                // Linear fade: with a threshold of 300, scrollY 150 gives alpha 0.5; at or past
                // the threshold the bar is fully opaque.
                activity.titleLayout.setAlpha(scrollY * 1.0f / scrollThreshold);
            } else {
                activity.titleLayout.setAlpha(1.0f);
            }
        }
    }
}
