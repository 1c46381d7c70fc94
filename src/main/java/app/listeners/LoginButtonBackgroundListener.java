/*
 * Swaps the register button's background when the watched check box changes, using the _y shape
 * when it is checked and the _n shape when it is unchecked.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.vellevo.app.cn.R;

public final class LoginButtonBackgroundListener implements CompoundButton.OnCheckedChangeListener {

    public final CupPhoneLoginActivity activity;

    public LoginButtonBackgroundListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.registerButton.setBackgroundResource(isChecked ? R.drawable.shape_bg_login_btn_y : R.drawable.shape_bg_login_btn_n);
    }
}
