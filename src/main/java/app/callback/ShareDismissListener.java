/*
 * Runs when the share popup is dismissed and sets the host activity window's alpha back to 1.0,
 * fully opaque.
 */
package app.callback;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorvivo.tv.ui.fragment.CupShareFragment;

/**
 * 分享弹窗关闭时恢复窗口不透明度
 */
public final class ShareDismissListener implements PopupWindow.OnDismissListener {

    private final CupShareFragment fragment;

    public ShareDismissListener(CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Changes to the returned LayoutParams take effect only once they are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = this.fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.fragment.getActivity().getWindow().setAttributes(lp);
    }
}
