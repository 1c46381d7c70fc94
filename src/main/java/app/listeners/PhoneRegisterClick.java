/*
 * Validates the register form on the phone login screen and submits it. If the phone field is
 * visible, its text must match the mobile pattern; otherwise the email field's text must match the
 * email pattern. Either value is sent as phone. The code must be non-empty, the password must be 6
 * to 16 chars, and the agreement box must be checked. Each failed check shows a toast and stops.
 * The form then goes to register, with an empty invite when none is given, and
 * ExchangeRequestCallback kind 1 handles the reply.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Pattern;

import util.CryptoUtil;
import request.HttpRequest;
import app.source.callback.ExchangeRequestCallback;
import toast.ToastUtil;

/**
 * 手机号码注册/登录页提交按钮逻辑
 * <p>
 * 根据当前输入字段类型（手机号或邮箱）分支。
 * 先正则校验输入，再校验验证码、密码长度（6-16 位）和协议勾选，最后请求注册接口。
 * </p>
 *
 * 所属 Activity：com.lorvivo.tv.ui.activity.CupPhoneLoginActivity
 *
 * @see CupPhoneLoginActivity
 */
public final class PhoneRegisterClick implements View.OnClickListener
{
    public PhoneRegisterClick(CupPhoneLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing phone input ends the click silently, with no toast.
        if (activity.registerPhoneInput == null) return;
        boolean phoneMode = activity.registerPhoneInput.getVisibility() == View.VISIBLE;

        String phone;
        if (phoneMode) {
            Editable phoneEditable = activity.registerPhoneInput.getText();
            if (phoneEditable == null) {
                ToastUtil.show("请输入正确的手机号~!");
                return;
            }
            phone = phoneEditable.toString();
            // Needs 11 digits starting with 1 and then 3 to 9, with an optional plus-and-digits
            // prefix. For example, 13812345678 and +8613812345678 pass, while 12812345678 fails.
            if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", phone)) {
                ToastUtil.show("请输入正确的手机号~!");
                return;
            }
        } else {
            Editable emailEditable = activity.registerEmailInput.getText();
            if (emailEditable == null) {
                ToastUtil.show("请输入正确的邮箱地址~!");
                return;
            }
            phone = emailEditable.toString();
            if (!Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", phone)) {
                ToastUtil.show("请输入正确的邮箱地址~!");
                return;
            }
        }

        if (activity.registerCodeInput == null) return;
        Editable codeEditable = activity.registerCodeInput.getText();
        if (codeEditable == null) {
            ToastUtil.show("请输入正确的验证码~!");
            return;
        }
        String code = codeEditable.toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入正确的验证码~!");
            return;
        }
        if (activity.registerPasswordInput == null) return;
        Editable pwdEditable = activity.registerPasswordInput.getText();
        if (pwdEditable == null) {
            ToastUtil.show("密码必须是6-16位~!");
            return;
        }
        String password = pwdEditable.toString();
        // Length counts UTF-16 chars: 6 and 16 pass, while 5 and 17 fail.
        if (password.length() > 16 || password.length() < 6) {
            ToastUtil.show("密码必须是6-16位~!");
            return;
        }

        if (activity.registerPhoneInput == null) return;
        Editable inviteEditable = activity.inviteCodeInput.getText();
        // Null invite text becomes an empty string, so the invite field is always present in the
        // request.
        String invite = inviteEditable != null ? inviteEditable.toString() : "";

        if (activity.registerAgreeCheck == null) return;
        if (!activity.registerAgreeCheck.isChecked()) {
            ToastUtil.show("请查看并勾选隐私协议和用户协议！");
            return;
        }
        SourceViewModel model = activity.viewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/register";
            HashMap map = SourceViewModel.commonParams();
            map.put("phone", phone);
            map.put("code", code);
            map.put("password", password);
            map.put("invite", invite);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new ExchangeRequestCallback(model, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending posts null to registerData.
            model.registerData.postValue(null);
        }
    }

    public final CupPhoneLoginActivity activity;
}
