/*
 * Click listener that finishes the change-password activity it was given, ending that screen; the
 * View argument is passed to close but not read.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupChangePwdActivity;

public final class ChangePwdCloseListener implements View.OnClickListener {
    public final CupChangePwdActivity activity;

    public ChangePwdCloseListener(CupChangePwdActivity activity) {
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
