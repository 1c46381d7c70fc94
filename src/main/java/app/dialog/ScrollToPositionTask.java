package app.dialog;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Runnable that both smooth-scrolls a TvRecyclerView to a position and selects that position, so
 * the work can be posted to the view's queue.
 */
public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final TvRecyclerView view;

    public ScrollToPositionTask(TvRecyclerView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.smoothScrollToPosition(this.position);
        this.view.setSelectionWithSmooth(this.position);
    }
}
