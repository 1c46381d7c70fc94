/*
 * Checks the contact typed on the password recovery screen. If it is a phone number or an email
 * address, it shows a loading dialog and asks the view model to send a code with type "2".
 * Otherwise a "请输入正确的手机号/邮箱~!" toast asks the user to correct it.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;

import java.util.regex.Pattern;

import util.LoadingDialogHelper;
import toast.ToastUtil;

public final class PwdRecoveryContactClickListener implements View.OnClickListener {
    public final CupPwdRecoveryActivity activity;

    public PwdRecoveryContactClickListener(CupPwdRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditText editText = activity.phoneEdit;
        if (editText != null) {
            Editable text = editText.getText();
            // When the field's text is null, the same toast is shown as for invalid input.
            if (text == null) {
                ToastUtil.showToast("请输入正确的手机号/邮箱~!");
                return;
            }
            String obj = text.toString();
            if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", obj) && !Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", obj)) {
                ToastUtil.showToast("请输入正确的手机号/邮箱~!");
            } else {
                LoadingDialogHelper.getInstance().showLoading(activity.activity);
                // The raw text is sent unchanged, so a leading country code such as "+86" is kept.
                activity.viewModel.sendSms(obj, "2");
            }
        }
    }
}
