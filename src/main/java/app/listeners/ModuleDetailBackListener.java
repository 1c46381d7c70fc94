/*
 * Click listener that leaves the module detail screen by finishing its activity, ignoring which
 * view was clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;

public final class ModuleDetailBackListener implements View.OnClickListener {

    public final CupModuleDetailActivity activity;

    public ModuleDetailBackListener(CupModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
