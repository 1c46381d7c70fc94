/*
 * Builds share text from AppUtils.getShareContent, a newline and the fragment's stored shareUrl.
 * It copies that text to the clipboard, opens the share dialog for CHANNEL_WX, and then closes the
 * share popup if one exists.
 */
package app.callback;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ShareChannel;
import app.dialog.ShareHelper;
import app.tool.AppUtils;
import app.util.ClipboardUtil;

public final class ShareWxListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupShareFragment fragment;

    public ShareWxListener(com.lorvivo.tv.ui.fragment.CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        String txt = AppUtils.getShareContent();
        com.lorvivo.tv.ui.fragment.CupShareFragment f = fragment;
        // The URL is read from the shareUrl field rather than built per click. If the field is
        // null, string concatenation appends the text "null".
        String content = txt + "\n" + f.shareUrl;
        ClipboardUtil.copyToClipboard(f.context, content);
        ShareHelper.showShareDialog((AppCompatActivity) f.context, ShareChannel.CHANNEL_WX, content);
        if (f.popupWindow != null) {
            f.popupWindow.dismiss();
        }
    }
}
