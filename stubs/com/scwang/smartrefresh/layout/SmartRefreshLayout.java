/*
 * Small replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this
 * app's calls: only the members the app uses.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. A downward drag that starts while the content is scrolled to its top
 * pulls the content down; released past the header height it starts a refresh: the spinner shows,
 * the listener is called, and the content stays pulled until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int headerHeight;
    private final ProgressBar header;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // A plain spinner stands in for the header, where SmartRefreshLayout builds a header view
        // from its header creator unless the layout supplies one.
        header = new ProgressBar(context);
        header.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, new LayoutParams(headerHeight / 2, headerHeight / 2, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Ends the refresh after delayed milliseconds: the content goes back up. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            moveContent(0, true);
        }, Math.max(0, delayed));
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    private void moveContent(float offset, boolean animate) {
        View content = content();
        if (content != null) {
            if (animate) {
                content.animate().translationY(offset).setDuration(200).start();
            } else {
                content.setTranslationY(offset);
            }
        }
        header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        header.setTranslationY(Math.max(0, offset - headerHeight) / 2 + (headerHeight / 4f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (!refreshing && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    float dy = ev.getY() - downY;
                    dragging = dragging || dy > touchSlop;
                    if (dragging) moveContent(Math.max(0, dy - touchSlop) * DRAG_RATE, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && !refreshing) {
                    float offset = Math.max(0, ev.getY() - downY - touchSlop) * DRAG_RATE;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight) {
                        refreshing = true;
                        moveContent(headerHeight, true);
                        if (refreshListener != null) refreshListener.onRefresh(this);
                    } else {
                        moveContent(0, true);
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
