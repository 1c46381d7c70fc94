/*
 * Opens the feedback page for a logged-in user and the phone login page otherwise. Login state is
 * read on each click, not once when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupFeedbackActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupSettingsActivity;

import app.tool.AppUtils;

/**
 * SettingsFeedbackClickListener:
 *   设置页面中“意见反馈”条目的点击监听，根据用户登录态跳转到不同界面：
 *   已登录时启动 CupFeedbackActivity，未登录则转向 CupPhoneLoginActivity。
 */
public final class SettingsFeedbackClickListener implements View.OnClickListener {

    // 作用：引用设置页面宿主，便于启动反馈或登录界面。
    public final CupSettingsActivity activity;

    public SettingsFeedbackClickListener(CupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean loggedIn = AppUtils.isLoggedIn();
        // 作用：根据登录状态选择目标页面，使用统一的 launchActivity。
        if (loggedIn) {
            // Both targets start through the host's launchActivity with no extras.
            activity.launchActivity(CupFeedbackActivity.class);
        } else {
            activity.launchActivity(CupPhoneLoginActivity.class);
        }
    }
}
