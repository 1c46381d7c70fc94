/*
 * Click handler that clears the shared ShareHelper.sharing flag and then, when a dialog is present
 * and its f flag is set, calls its b().
 */
package app.dialog;

import android.view.View;

import popup.DialogBuilder;

public final class CloseListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public CloseListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ShareHelper.sharing = false;
        if (dialog != null && dialog.f) {
            dialog.b();
        }
    }
}
