/*
 * Click listener that finishes the task center activity it was given, closing that screen; the
 * clicked view is passed to close but not read.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupTaskCenterActivity;

public final class TaskCenterCloseListener implements View.OnClickListener {
    public final CupTaskCenterActivity activity;

    public TaskCenterCloseListener(CupTaskCenterActivity activity) {
        this.activity = activity;
    }

    private void close(View v) {
        this.activity.finish();
    }
    
    @Override
    public final void onClick(final View view) {
        this.close(view);
    }
}
