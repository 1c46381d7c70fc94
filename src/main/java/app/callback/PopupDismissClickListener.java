/*
 * Closes the detail video fragment's popup window on click. The field is read at click time, so a
 * popup created after this listener is still dismissed, and a null field is ignored.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

public final class PopupDismissClickListener implements View.OnClickListener {

    public final CupDetailVideoFragment fragment;

    public PopupDismissClickListener(CupDetailVideoFragment cupDetailVideoFragment) {
        this.fragment = cupDetailVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.fragment.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
