/*
 * Checks and submits a withdrawal. Amount, real name and account are checked in that order, and
 * the first failure shows a toast and stops. Input that passes is put into the view model's
 * commonParams, turned into JSON with Gson, encrypted with CryptoUtil and sent as one "data"
 * parameter to the cash endpoint, with ExchangeRequestCallback of type 2 handling the reply.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.source.callback.ExchangeRequestCallback;
import app.widget.WidgetUtils;
import ch.qos.logback.classic.spi.k_2;
import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import toast.ToastUtil;
import request.HttpRequest;
import util.CryptoUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class WithdrawSubmitClickListener implements View.OnClickListener {
    private final CupWithdrawMoneyActivity activity;
    public WithdrawSubmitClickListener(CupWithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupWithdrawMoneyActivity activity = this.activity;
        EditText moneyEdit = activity.amountEdit;
        Editable editMoney = moneyEdit.getText();
        // A null Editable and blank text get the same fill-in-amount toast as a non-positive
        // amount.
        if(editMoney == null) {
            ToastUtil.show("请填写提现金额~!");
            return;
        }
        String txtMoney = editMoney.toString().trim();
        if(TextUtils.isEmpty(txtMoney)) {
            ToastUtil.show("请填写提现金额~!");
            return;
        }
        int money = WidgetUtils.parseIntSafe(txtMoney);
        // A parsed amount of 0 or less is rejected along with empty input.
        if(money <= 0) {
            ToastUtil.show("请填写提现金额~!");
            return;
        }
        // The limit uses the same integer division as the fill button: 1550 coins at ratio 100
        // allow at most 15, so 16 is refused as not enough.
        int standard = activity.minMoney/activity.maxMoney;
        if(money > standard) {
            ToastUtil.show("当前可提现的金额不足~!");
            return;
        }
        EditText nameEdit = activity.realNameEdit;
        Editable editName = nameEdit.getText();
        if(editName == null) {
            ToastUtil.show("请填写支付宝真实的姓名~!");
            return;
        }
        String txtName = editName.toString().trim();
        if(TextUtils.isEmpty(txtName)) {
            ToastUtil.show("请填写支付宝真实的姓名~!");
            return;
        }
        // The name must be one or more characters from the given Unicode range and nothing else;
        // letters, digits or spaces fail.
        String regNameString = "^[一-龥]+$";
        boolean rightName = Pattern.matches(regNameString, txtName);
        if(!rightName) {
            ToastUtil.show("请填写支付宝真实的姓名~!");
            return;
        }
        EditText accountEdit = activity.accountEdit;
        Editable editAccount = accountEdit.getText();
        if(editAccount == null) {
            ToastUtil.show("请填写正确的支付宝账号~!");
            return;
        }
        String txtAccount = editAccount.toString().trim();
        if(TextUtils.isEmpty(txtAccount)) {
            ToastUtil.show("请填写正确的支付宝账号~!");
            return;
        }
        // Email shape: word characters, "@", word characters, then a dot and lowercase letters
        // with one optional further dotted suffix; an uppercase suffix fails.
        String regEmailString = "\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?";
        boolean emailRight = Pattern.matches(regEmailString, txtAccount);
        // The account must pass one of the two patterns below to be sent.
        if(!emailRight) {
            // Phone shape: an optional "+" and digits, then 1, a digit from 3 to 9 and nine more
            // digits, so a bare number has 11 digits.
            String regPhoneString = "(\\+\\d+)?1[3456789]\\d{9}$";
            boolean phoneRight = Pattern.matches(regPhoneString, txtAccount);
            if(!phoneRight) {
                ToastUtil.show("请填写正确的支付宝账号~!");
                return;
            }
        }
        SourceViewModel sourceViewModel = activity.viewModel;
        // Any exception from building, encrypting or sending the request is caught below.
        try {
            String url = k_2.apiBase() + "/api/user/cash";
            HashMap params = SourceViewModel.commonParams();
            // The amount is sent as the parsed integer, not as the raw text that was typed.
            params.put("money", "" + money);
            params.put("name", txtName);
            params.put("account", txtAccount);
            // The whole map is encrypted into one string, so the request carries a single data
            // parameter instead of separate fields.
            String data = CryptoUtil.encrypt(new Gson().toJson(params));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0]))
                    .execute(new ExchangeRequestCallback(sourceViewModel, 2));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure historyData is posted null, so its observers still receive an answer.
            sourceViewModel.historyData.postValue(null);
        }
    }
}
