/*
 * Keeps the login button's background in step with a checkbox: checked gives the
 * shape_bg_login_btn_y drawable, and unchecked gives shape_bg_login_btn_n.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.vellevo.app.cn.R;

public final class LoginButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CupPhoneLoginActivity activity;

    public LoginButtonCheckListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 复选框状态改变回调（切换登录按钮背景样式）
     *
     * @param buttonView 状态改变的复选框（用户是否同意隐私协议）
     * @param checked    是否被选中
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        int i = R.drawable.shape_bg_login_btn_n;
        if (checked) {
            i = R.drawable.shape_bg_login_btn_y;
        }
        // loginButton must be set on the activity before the first change, because it is used
        // without a null check.
        this.activity.loginButton.setBackgroundResource(i);
    }
}
