/*
 * Gates the task centre behind login. A tap opens CupTaskCenterActivity for a logged-in user and
 * the phone login screen otherwise.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupTaskCenterActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 个人中心 - 点击任务中心
 */
public final class MineTaskClickListener implements View.OnClickListener {

    private final CupMineFragment fragment;

    public MineTaskClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Login is checked on each click, so a user who logs in afterwards reaches the tasks
        // without the listener being rebuilt.
        if (AppUtils.isLoggedIn()) {
            this.fragment.openActivity(CupTaskCenterActivity.class);
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
