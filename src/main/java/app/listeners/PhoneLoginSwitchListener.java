/*
 * Switches the phone login page from its registration form back to the login form by hiding one
 * layout, showing the other and setting the title back to login.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;

/**
 * 监听：切换回手机登录界面的按钮
 */
public final class PhoneLoginSwitchListener implements View.OnClickListener {
    public final CupPhoneLoginActivity activity;

    public PhoneLoginSwitchListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.registerLayout.setVisibility(View.GONE);
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.titleText.setText("登录");
    }
}
