package app.dialog;

import android.view.View;

import popup.DialogBuilder;

/**
 * Click handler that calls b() on the given dialog when it is non-null and its f flag is set, and
 * does nothing else.
 */
public final class DismissListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public DismissListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (dialog != null && dialog.f) {
            dialog.b();
        }
    }
}
