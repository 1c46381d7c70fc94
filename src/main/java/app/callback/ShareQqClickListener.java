/*
 * Shares through the CHANNEL_QQ channel. It joins AppUtils.getShareContent() and the fragment's
 * shareUrl with a newline, puts that text on the clipboard, opens ShareHelper's share dialog with
 * the same text, and then closes the fragment's popup window if one exists.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ShareChannel;
import app.dialog.ShareHelper;
import app.tool.AppUtils;
import app.util.ClipboardUtil;

import com.lorvivo.tv.ui.fragment.CupShareFragment;

public final class ShareQqClickListener implements View.OnClickListener {

    public final CupShareFragment fragment;

    public ShareQqClickListener(CupShareFragment cupShareFragment) {
        this.fragment = cupShareFragment;
    }

    @Override
    public final void onClick(View view) {
        CupShareFragment cupShareFragment = this.fragment;
        String content = AppUtils.getShareContent() + "\n" + cupShareFragment.shareUrl;
        ClipboardUtil.copyText(cupShareFragment.activity, content);
        // The activity field must be an AppCompatActivity, or this cast throws ClassCastException
        // before the popup is dismissed.
        ShareHelper.showShareDialog((AppCompatActivity) cupShareFragment.activity, ShareChannel.CHANNEL_QQ, content);
        PopupWindow popupWindow = cupShareFragment.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
