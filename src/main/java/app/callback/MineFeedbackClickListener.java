/*
 * Gates the feedback screen behind login. A tap opens CupFeedbackActivity for a logged-in user and
 * the phone login screen otherwise.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 个人中心 - 点击反馈中心
 */
public final class MineFeedbackClickListener implements View.OnClickListener {

    private final CupMineFragment fragment;

    public MineFeedbackClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Login is checked on each click, so a user who logs in afterwards reaches feedback
        // without the listener being rebuilt.
        if (AppUtils.isLoggedIn()) {
            this.fragment.openActivity(CupFeedbackActivity.class);
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
