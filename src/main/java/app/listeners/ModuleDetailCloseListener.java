/*
 * Click listener that closes the module detail screen by finishing its activity; it behaves the
 * same as the back listener.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;

public final class ModuleDetailCloseListener implements View.OnClickListener {

    public final CupModuleDetailActivity activity;

    public ModuleDetailCloseListener(CupModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
