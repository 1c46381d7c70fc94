/*
 * Small replacement of owen TvRecyclerView (com.owen.tvrecyclerview), written from this app's
 * calls: only the members the app uses.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a selected position: the row there is scrolled to and given the focus once
 * it is laid out.
 */
public class TvRecyclerView extends RecyclerView {
    private int selectedPosition = NO_POSITION;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        scrollToPosition(position);
        post(this::focusSelected);
    }

    /** Selects the position after a smooth scroll to it. */
    public void setSelectionWithSmooth(int position) {
        selectedPosition = position;
        smoothScrollToPosition(position);
        post(this::focusSelected);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) focusSelected();
    }

    private void focusSelected() {
        ViewHolder holder = selectedPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(selectedPosition);
        View view = holder == null ? null : holder.itemView;
        if (view != null && !view.hasFocus()) {
            view.setFocusable(true);
            view.requestFocus();
        }
    }
}
