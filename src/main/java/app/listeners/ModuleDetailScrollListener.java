/*
 * Reacts to scrolling on the module detail screen in two ways. First, it swaps the round back
 * button for a title bar that fades in as the content scrolls. Second, when the view reaches the
 * bottom and the page total parsed by ModuleDetailObserver is above the current page, it requests
 * the next page of topic details.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;

import util.LoadingDialogHelper;

public final class ModuleDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CupModuleDetailActivity activity;
    public final int scrollThreshold;

    public ModuleDetailScrollListener(CupModuleDetailActivity activity, int scrollThreshold) {
        this.activity = activity;
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Near the top, within 5 pixels, only the round back button shows and the title bar is
        // hidden and transparent.
        if (scrollY <= 5) {
            activity.titleLayout.setVisibility(View.GONE);
            activity.backCircleImage.setVisibility(View.VISIBLE);
            activity.titleLayout.setAlpha(0.0f);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backCircleImage.setVisibility(View.GONE);
            // Alpha rises linearly up to the threshold; with a threshold of 200, scrollY 50 gives
            // alpha 0.25 and anything from 200 up gives 1.0.
            if (scrollY < scrollThreshold) {
                activity.titleLayout.setAlpha(scrollY * 1.0f / scrollThreshold);
            } else {
                activity.titleLayout.setAlpha(1.0f);
            }
        }
        // The bottom is reached when scrollY is at least the last child's height minus the view's
        // height: a 3000 px child in a 1000 px view triggers at scrollY 2000, but only while
        // unusedCounter is above page.
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) && activity.unusedCounter > activity.page) {
            // Incrementing page first makes the observer treat the response as a later page and
            // append it, and stops a repeat load for the same page once unusedCounter equals page.
            activity.page++;
            LoadingDialogHelper.getInstance().showLoading(activity.activity);
            activity.viewModel.loadTopicDetails(activity.page, activity.topicId);
        }
    }
}
