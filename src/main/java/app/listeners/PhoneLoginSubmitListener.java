/*
 * Validates the phone-or-email, password and agreement on the phone login screen, then sends phone
 * and password to /api/user/login as one encrypted "data" field. A missing input view or checkbox
 * returns without a toast, while bad content shows one. A failure while building the request posts
 * null to loginData.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;

import request.HttpRequest;
import app.source.callback.TypedListCallback;
import util.CryptoUtil;
import toast.ToastUtil;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PhoneLoginSubmitListener implements View.OnClickListener {
    public final CupPhoneLoginActivity activity;

    public PhoneLoginSubmitListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    private void login(View v) {
        if (this.activity.loginPhoneInput == null) {
            return;
        }
        final Editable phoneEdit = this.activity.loginPhoneInput.getText();
        if (phoneEdit == null) {
            ToastUtil.showToast("请输入正确的手机号/邮箱~!");
            return;
        }
        final String str = phoneEdit.toString();
        if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", str) && !Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", str)) {
            ToastUtil.showToast("请输入正确的手机号/邮箱~!");
            return;
        }
        if (this.activity.loginPasswordInput == null) {
            return;
        }
        final Editable passwordEdit = this.activity.loginPasswordInput.getText();
        if (passwordEdit == null) {
            ToastUtil.showToast("请输入正确的密码~!");
            return;
        }
        final String str2 = passwordEdit.toString();
        // Bounds are inclusive, so 6 to 16 characters reach the agreement check and any other
        // length gets the length toast.
        if (str2.length() <= 16 && str2.length() >= 6) {
            if (this.activity.loginAgreeCheck == null) {
                return;
            }
            if (!this.activity.loginAgreeCheck.isChecked()) {
                ToastUtil.showToast("请查看并勾选隐私协议和用户协议！");
                return;
            }
            final SourceViewModel viewModel = this.activity.viewModel;
            try {
                final String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/login";
                HashMap params = SourceViewModel.commonParams();
                // Whichever of phone or email passed the check is sent under the key "phone".
                params.put("phone", str);
                params.put("password", str2);
                final String data = CryptoUtil.encrypt(new Gson().toJson(params));
                final HttpRequest request = (HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0]);
                request.execute(new TypedListCallback(viewModel, 0));
            }
            catch (Exception e) {
                e.printStackTrace();
                // Posting null means loginData observers still receive a value when the request
                // was never sent.
                viewModel.loginData.postValue(null);
            }
        }
        else {
            ToastUtil.showToast("密码必须是6-16位~!");
        }
    }
    
    @Override
    public final void onClick(final View view) {
        this.login(view);
    }
}
