/*
 * Implements the adapter's item child click callback for the task center with an empty body, so
 * clicks routed to it cause no action.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupTaskCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TaskCenterItemListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CupTaskCenterActivity activity;

    public TaskCenterItemListener(CupTaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
