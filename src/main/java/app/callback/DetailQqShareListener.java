/*
 * Builds share text from AppUtils.getShareContent, a newline and the fragment's built share URL.
 * It copies that text to the clipboard, opens the share dialog for CHANNEL_QQ, and then closes the
 * share popup.
 */
package app.callback;

import app.dialog.ShareChannel;
import app.dialog.ShareHelper;
import app.tool.AppUtils;
import app.util.ClipboardUtil;

public final class DetailQqShareListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupDetailVideoFragment fragment;

    public DetailQqShareListener(com.lorvivo.tv.ui.fragment.CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        String txt = AppUtils.getShareContent();
        com.lorvivo.tv.ui.fragment.CupDetailVideoFragment f = fragment;
        String content = txt + "\n" + com.lorvivo.tv.ui.fragment.CupDetailVideoFragment.buildShareUrl(f);
        ClipboardUtil.copyToClipboard(f.context, content);
        // The fragment's context is cast to AppCompatActivity, so it must be one when this runs.
        ShareHelper.showShareDialog((androidx.appcompat.app.AppCompatActivity) f.context, ShareChannel.CHANNEL_QQ, content);
        // The guard covers clicks arriving while the fragment has no popup window.
        if (f.popupWindow != null) {
            f.popupWindow.dismiss();
        }
    }
}
