/*
 * Starts the share action from the share fragment for a logged-in user and redirects anyone else
 * to the phone login screen.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupShareFragment;

import app.tool.AppUtils;

/**
 * 分享点击: 已登录则分享, 否则跳转登录
 */
public final class ShareClickListener implements View.OnClickListener {
    private final CupShareFragment fragment;

    public ShareClickListener(CupShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isLoggedIn()) {
            // The work is handed to the fragment's static saveQrcodeToAlbum, which receives this
            // fragment as its argument.
            CupShareFragment.saveQrcodeToAlbum(this.fragment);
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
