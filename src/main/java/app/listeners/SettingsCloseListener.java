/*
 * Click listener that finishes the held settings activity, closing that screen.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSettingsActivity;

public final class SettingsCloseListener implements View.OnClickListener {

    public final CupSettingsActivity activity;

    public SettingsCloseListener(CupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
