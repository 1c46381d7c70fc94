/*
 * Checks the account typed on the phone login screen and requests a code for it through
 * viewModel.sendSms with type 1. Phone mode needs an optional plus-and-digits prefix, then 1, a
 * digit from 3 to 9 and nine more digits. E-mail mode needs word characters, @, word characters
 * and one or two lowercase dot suffixes. A failed check shows a toast.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;

import toast.ToastUtil;

import java.util.regex.Pattern;

public final class LoginSubmitListener implements View.OnClickListener {

    public final CupPhoneLoginActivity activity;

    public LoginSubmitListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupPhoneLoginActivity cupPhoneLoginActivity = this.activity;
        // Without the phone input nothing happens, whichever mode the screen is in.
        if (cupPhoneLoginActivity.registerPhoneInput != null) {
            String account;
            // A visible phone input means phone mode, otherwise e-mail mode
            if (cupPhoneLoginActivity.registerPhoneInput.getVisibility() == 0) {
                Editable text = cupPhoneLoginActivity.registerPhoneInput.getText();
                if (text == null) {
                    ToastUtil.show("请输入正确的手机号~!");
                    return;
                }
                account = text.toString();
                // Pattern.matches requires the whole string to match, so 13812345678 passes and
                // 12812345678 fails on its second digit.
                if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account)) {
                    ToastUtil.show("请输入正确的手机号~!");
                    return;
                }
            } else {
                Editable text2 = cupPhoneLoginActivity.registerEmailInput.getText();
                if (text2 == null) {
                    ToastUtil.show("请输入正确的邮箱地址~!");
                    return;
                }
                account = text2.toString();
                if (!Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", account)) {
                    ToastUtil.show("请输入正确的邮箱地址~!");
                    return;
                }
            }
            cupPhoneLoginActivity.viewModel.sendSms(account, "1");
        }
    }
}
