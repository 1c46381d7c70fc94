/*
 * Validates the password-recovery form and submits it. The phone-or-email field and then the code
 * field are checked, and a toast reports the first problem found. Only after both pass is the
 * loading dialog shown and the findPassword request sent, with its response handled by a
 * DownloadCallback on the activity's SourceViewModel.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import util.CryptoUtil;
import util.LoadingDialogHelper;
import request.HttpRequest;
import app.source.callback.DownloadCallback;
import toast.ToastUtil;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class RecoverPasswordClickListener implements View.OnClickListener {
    public final CupPwdRecoveryActivity activity;

    public RecoverPasswordClickListener(CupPwdRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupPwdRecoveryActivity cupPwdRecoveryActivity = activity;
        EditText editText = cupPwdRecoveryActivity.phoneEdit;
        if (editText == null) {
            ToastUtil.show("请输入正确的手机号/邮箱~!");
            return;
        }
        Editable text = editText.getText();
        // A null Editable ends the click silently, without a toast.
        if (text == null) {
            return;
        }
        String str = text.toString();
        // Accepts a mobile number, which is 1, then a digit from 3 to 9, then nine more digits,
        // optionally led by + and a country code. It also accepts an email whose name and domain
        // parts are word characters, so a dot before the @ fails the check.
        if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", str)
                && !Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", str)) {
            ToastUtil.show("请输入正确的手机号/邮箱~!");
            return;
        }
        EditText editText2 = cupPwdRecoveryActivity.codeEdit;
        if (editText2 == null) {
            ToastUtil.show("请输入正确的验证码~!");
            return;
        }
        Editable text2 = editText2.getText();
        if (text2 == null) {
            return;
        }
        String charSequence = text2.toString();
        if (TextUtils.isEmpty(charSequence)) {
            ToastUtil.show("请输入正确的验证码~!");
            return;
        }
        LoadingDialogHelper loadingDialogHelper = LoadingDialogHelper.getInstance();
        BaseActivity owner = cupPwdRecoveryActivity.activity;
        loadingDialogHelper.getClass();
        LoadingDialogHelper.show(owner);
        SourceViewModel sourceViewModel = cupPwdRecoveryActivity.viewModel;
        sourceViewModel.getClass();
        try {
            String n2 = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/findPassword";
            // Phone and code are added to the common request parameters, serialized with Gson,
            // encrypted with CryptoUtil and sent as the single data parameter.
            HashMap commonParams = SourceViewModel.commonParams();
            commonParams.put("phone", str);
            commonParams.put("code", charSequence);
            String c10 = CryptoUtil.encrypt(new Gson().toJson(commonParams));
            ((HttpRequest) new HttpRequest<>(n2).params("data", c10, new boolean[0]))
                    .execute(new DownloadCallback(sourceViewModel, 1));
        } catch (Exception e10) {
            e10.printStackTrace();
            // Any failure while building or starting the request posts null to settingsData in
            // place of a result.
            sourceViewModel.settingsData.postValue(null);
        }
    }
}
