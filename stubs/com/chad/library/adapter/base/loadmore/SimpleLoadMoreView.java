/*
 * Small replacement of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written
 * from this app's calls: only the members the app uses.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer an adapter uses when no other LoadMoreView is set: a spinner, a retry text and an
 * end text, built in code.
 */
public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        footer.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        footer.addView(text(context, FAIL_ID, "加载失败，点击重试"), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        footer.addView(text(context, END_ID, "没有更多了"), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return footer;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        return view;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because createView builds the footer in code here, while the library's footer
        // inflates its own layout resource.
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
