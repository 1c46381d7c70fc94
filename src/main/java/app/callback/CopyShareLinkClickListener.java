/*
 * Copies the video's share URL, built by CupDetailVideoFragment.buildShareUrl, to the clipboard
 * through the fragment's context. It then shows a confirmation toast and closes the fragment's
 * popup window if one is set.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import app.util.ClipboardUtil;
import toast.ToastUtil;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

public final class CopyShareLinkClickListener implements View.OnClickListener {

    public final CupDetailVideoFragment fragment;

    public CopyShareLinkClickListener(CupDetailVideoFragment cupDetailVideoFragment) {
        this.fragment = cupDetailVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        CupDetailVideoFragment cupDetailVideoFragment = this.fragment;
        ClipboardUtil.copyText(cupDetailVideoFragment.context, CupDetailVideoFragment.buildShareUrl(cupDetailVideoFragment));
        ToastUtil.show("分享链接已复制");
        PopupWindow popupWindow = cupDetailVideoFragment.popupWindow;
        // When popupWindow is null, only the copy and the toast take place.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
