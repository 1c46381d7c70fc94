/*
 * Copies the fragment's shareUrl to the clipboard, confirms with a toast, then closes the share
 * popup if one exists.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupShareFragment;

import toast.ToastUtil;
import app.util.ClipboardUtil;

/**
 * 分享弹窗 - 复制链接
 */
public final class ShareCopyClickListener implements View.OnClickListener {

    private final CupShareFragment fragment;

    public ShareCopyClickListener(CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CupShareFragment fragment = this.fragment;
        ClipboardUtil.copyText(fragment.context, fragment.shareUrl);
        ToastUtil.show("分享链接已复制");
        // popupWindow may be null when no popup was created, so the dismissal is guarded, while
        // the copy and the toast happen either way.
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }
}
