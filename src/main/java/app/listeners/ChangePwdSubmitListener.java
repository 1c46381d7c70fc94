/*
 * Validates the change-password form on click and, if it passes, sends the old password, new
 * password and reset token to /api/user/password as one encrypted "data" field. A non-empty
 * resetToken on the activity skips the old-password check. Each failed check shows a toast and
 * returns before the loading dialog opens. A failure while building the request posts null to
 * feedbackData.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import request.HttpRequest;
import app.source.callback.TypedListCallback;
import util.CryptoUtil;
import util.LoadingDialogHelper;
import toast.ToastUtil;
import com.lorvivo.tv.ui.activity.CupChangePwdActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

public final class ChangePwdSubmitListener implements View.OnClickListener {
    public final CupChangePwdActivity activity;

    public ChangePwdSubmitListener(CupChangePwdActivity activity) {
        this.activity = activity;
    }

    private void submit(View v) {
        // Stays empty when a reset token is present, and is still sent as old_pwd.
        String oldPwd = "";
        if (TextUtils.isEmpty(this.activity.resetToken)) {
            if (this.activity.oldPwdEdit == null) {
                ToastUtil.showToast("请输入原密码~!");
                return;
            }
            if (this.activity.oldPwdEdit.getText() == null) {
                ToastUtil.showToast("请输入原密码~!");
                return;
            }
            oldPwd = this.activity.oldPwdEdit.getText().toString();
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtil.showToast("请输入原密码~!");
                return;
            }
        }
        if (this.activity.newPwdEdit == null) {
            ToastUtil.showToast("新密码必须是6-16位~!");
            return;
        }
        if (this.activity.newPwdEdit.getText() == null) {
            ToastUtil.showToast("新密码必须是6-16位~!");
            return;
        }
        final String pwd = this.activity.newPwdEdit.getText().toString();
        // Length bounds are inclusive: 6 to 16 characters pass, so "12345" fails and a
        // 16-character password passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() > 16 || pwd.length() < 6) {
            ToastUtil.showToast("新密码必须是6-16位~!");
            return;
        }
        // A missing confirm field returns without a toast.
        if (this.activity.confirmPwdEdit == null) {
            return;
        }
        if (this.activity.confirmPwdEdit.getText() == null) {
            ToastUtil.showToast("两次密码不一致~!");
            return;
        }
        if (!TextUtils.equals(this.activity.confirmPwdEdit.getText().toString(), pwd)) {
            ToastUtil.showToast("两次密码不一致~!");
            return;
        }
        LoadingDialogHelper.getInstance().show(this.activity.activity, "正在修改...");
        final SourceViewModel viewModel = this.activity.viewModel;
        final String resetToken = this.activity.resetToken;
        try {
            final String string = "/api/user/password";
            final String baseUrl = ch.qos.logback.classic.spi.k_2.apiBase();
            HashMap params = SourceViewModel.commonParams();
            params.put("old_pwd", oldPwd);
            params.put("pwd", pwd);
            params.put("reset_token", resetToken);
            // The common parameters plus the three fields are turned into JSON, encrypted, and
            // sent as the single form value "data".
            final String data = CryptoUtil.encrypt(new Gson().toJson(params));
            final HttpRequest request = (HttpRequest) new HttpRequest<>(baseUrl + string).params("data", data, new boolean[0]);
            request.execute(new TypedListCallback(viewModel, 1));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Posting null means observers of feedbackData still get a value when the request
            // never went out.
            viewModel.feedbackData.postValue(null);
        }
    }
    
    @Override
    public final void onClick(final View view) {
        this.submit(view);
    }
}
