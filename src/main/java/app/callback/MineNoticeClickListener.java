/*
 * Gates the notice centre behind login. A tap opens CupNoticeCenterActivity for a logged-in user
 * and the phone login screen otherwise.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupNoticeCenterActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 个人中心 - 点击通知中心
 */
public final class MineNoticeClickListener implements View.OnClickListener {

    private final CupMineFragment fragment;

    public MineNoticeClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Login is checked on each click, so a user who logs in afterwards reaches the notices
        // without the listener being rebuilt.
        if (AppUtils.isLoggedIn()) {
            this.fragment.openActivity(CupNoticeCenterActivity.class);
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
