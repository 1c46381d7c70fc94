/*
 * Builds the load-more footer entirely in code and gives the adapter's load-more base the ids of
 * its three state views. The ids are generated once per process and shared by every footer, so
 * each footer from createView carries the same ids the three getters return.
 */
package app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The footer of the app's paged lists: a spinner while the next page loads, a retry text after a
 * failed load, and nothing once the last page is in.
 */
public final class EmptyLoadMoreView extends LoadMoreView {

    /**
     * generateViewId gives ids that do not clash with resource ids, so a lookup by these ids
     * inside the footer finds only the views added below.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // Twelve density-independent pixels in pixels, e.g. 36 at density 3.0, used as the top and
        // bottom padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setPadding(0, pad, 0, pad);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        footer.addView(loading, center);
        TextView fail = new TextView(context);
        fail.setId(FAIL_ID);
        fail.setText("加载失败，点击重试");
        // Each child gets its own copy of the centered params rather than sharing the first one.
        footer.addView(fail, new FrameLayout.LayoutParams(center));
        View end = new View(context);
        end.setId(END_ID);
        footer.addView(end, new FrameLayout.LayoutParams(center));
        return footer;
    }

    @Override
    public int getLayoutId() {
        // There is no layout resource, because createView builds the footer in code.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
