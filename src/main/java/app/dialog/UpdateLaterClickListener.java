/*
 * Click listener for the "later" button. It calls dialog.b() on the dialog it was built with and
 * ignores a null dialog.
 */
package app.dialog;

import android.view.View;

import popup.DialogBuilder;

public final class UpdateLaterClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;

    public UpdateLaterClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.b();
        }
    }
}
