/*
 * Scroll listener for the topic detail page with two jobs: fading in the title bar as the user
 * scrolls down, and loading the next page at the bottom. It advances the activity's page against
 * pageSize, shows a loading dialog and asks the view model for that page of topicId.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;
import util.LoadingDialogHelper;

public final class TopicDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final CupTopicDetailActivity activity;
    private final int fadeDistance;
    public TopicDetailScrollListener(CupTopicDetailActivity activity, int fadeDistance) {
        this.activity = activity;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public final void onScrollChange(@NonNull NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        CupTopicDetailActivity activity = this.activity;
        // Within 5px of the top the round back image shows and the title bar is hidden and fully
        // transparent.
        if (scrollY <= 5) {
            activity.titleLayout.setVisibility(View.GONE);
            activity.backCircleImage.setVisibility(View.VISIBLE);
            activity.titleLayout.setAlpha(0.0f);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backCircleImage.setVisibility(View.GONE);
            if (scrollY < fadeDistance) {
                // Alpha grows linearly: with fadeDistance 200, scrollY 50 gives 0.25, and from 200
                // on it stays 1.
                float alpha = (scrollY * 1.0f) / fadeDistance;
                activity.titleLayout.setAlpha(alpha);
            } else {
                activity.titleLayout.setAlpha(1.0f);
            }
        }

        // The last child is measured; its height against the viewport decides whether the bottom
        // is reached.
        View firstChild = view.getChildAt(view.getChildCount() - 1);
        if (firstChild != null) {
            // Example: child height 3000 and view height 1000 make any scrollY of 2000 or more
            // count as the bottom.
            if (scrollY >= (firstChild.getMeasuredHeight() - view.getMeasuredHeight())) {
                int pageSum = activity.pageSize;
                int page = activity.page;
                // pageSize acts as the page total; each bottom hit while page is below it advances
                // page by one and requests that page.
                if(pageSum > page) {
                    //数据还没有到最后一页，需要加载下一页
                    page += 1;
                    activity.page = page;
                    LoadingDialogHelper.getInstance().show(activity.activity);
                    activity.viewModel.loadTopicDetails(activity.page, activity.topicId);
                }
            }
        }
    }
}
