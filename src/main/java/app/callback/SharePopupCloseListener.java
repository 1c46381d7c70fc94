/*
 * Closes the share fragment's popup on click.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupShareFragment;

/**
 * 关闭分享弹窗
 */
public final class SharePopupCloseListener implements View.OnClickListener {

    private final CupShareFragment fragment;

    public SharePopupCloseListener(CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A click before any popup exists does nothing because popupWindow is null-checked.
        if (this.fragment.popupWindow != null) {
            this.fragment.popupWindow.dismiss();
        }
    }
}
