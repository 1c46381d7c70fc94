/*
 * Restores the detail fragment's window alpha to fully opaque, 1.0, whenever the popup this
 * listener is attached to is dismissed.
 */
package app.callback;

import android.widget.PopupWindow;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

/** 详情页弹窗关闭回调，恢复窗口透明度。 */
public final class DetailPopupDismissListener implements PopupWindow.OnDismissListener {
    public final CupDetailVideoFragment fragment;

    public DetailPopupDismissListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1.0f);
    }
}
