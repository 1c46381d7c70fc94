/*
 * Sets the detail fragment's window alpha back to 1.0, fully opaque, each time the popup this
 * listener is attached to is dismissed.
 */
package app.callback;

import android.widget.PopupWindow;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CupDetailVideoFragment fragment;

    public PopupDismissListener(CupDetailVideoFragment cupDetailVideoFragment) {
        this.fragment = cupDetailVideoFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.setWindowAlpha(1.0f);
    }
}
