/*
 * Switches the phone login screen from its login form to its register form when clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;

public final class PhoneLoginRegisterClickListener implements View.OnClickListener {
    public final CupPhoneLoginActivity activity;

    public PhoneLoginRegisterClickListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 从登录模式切换到注册模式
     */
    private void showRegister() {
        // Hides the login layout, shows the register layout and sets the title to "注册"; none of
        // the three views is null-checked.
        this.activity.loginLayout.setVisibility(View.GONE);
        this.activity.registerLayout.setVisibility(View.VISIBLE);
        this.activity.titleText.setText("注册");
    }
    
    @Override
    public final void onClick(final View view) {
        this.showRegister();
    }
}
