package app.listeners;

import com.lorvivo.tv.ui.activity.CupTaskCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Only keeps a reference to the task center activity; no callback body here.
 */
public final class TaskCenterItemListener implements BaseQuickAdapter.b_2 {
    public final CupTaskCenterActivity activity;

    public TaskCenterItemListener(CupTaskCenterActivity activity) {
        this.activity = activity;
    }
}
