/*
 * Fills a nickname edit dialog: the field is restricted by NicknameInputFilter and prefilled with
 * the current nickname. Cancel runs only the dialog step, while submit runs the dialog step, reads
 * the text and passes a non-empty value to changeUserNickname. That method checks the length,
 * shows a loading dialog and sends the encoded change request, whose result goes to
 * ChangeNicknameCallback. A failure while building or sending posts null to the view model's
 * accountResultData.
 */
package app.dialog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import java.util.HashMap;

import app.ads.SplashCallback;
import callback.ChangeNicknameCallback;
import util.CryptoUtil;
import util.LoadingDialogHelper;
import request.HttpRequest;
import popup.DialogBuilder;
import toast.ToastUtil;

/**
 * 用户昵称弹窗
 */
public final class NicknameDialogBinder implements DialogBuilder.DialogViewListener{

    public final String nickname;
    /**
     * Its owner must be a CupAccountAndSecurityActivity. When this reference itself is null,
     * submitting sends nothing.
     */
    public final SplashCallback callback;

    public NicknameDialogBinder(String nick, SplashCallback agreementCallback){
        nickname = nick;
        callback = agreementCallback;
    }

    @Override
    public void onBind(DialogBuilder dialog, View dialogView) {
        //昵称输入框
        EditText editText = dialogView.findViewById(R.id.edt_nickname);
        //取消
        TextView negativeBtn = dialogView.findViewById(R.id.tv_negative);
        //提交
        TextView positiveBtn = dialogView.findViewById(R.id.tv_positive);

        //设置输入过滤
        editText.setFilters(new InputFilter[]{new NicknameInputFilter()});
        //回显用户昵称
        if (!TextUtils.isEmpty(nickname)){
            // setText passes through the filter installed just above. So a stored nickname
            // containing any character other than letters, digits or CJK ideographs is rejected as
            // a whole, and the field stays empty.
            editText.setText(nickname);
        }

        //取消事件
        negativeBtn.setOnClickListener(new CancelDismissListener(dialog));

        //提交事件（添加监听）
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                if (dialog != null && dialog.f) {
                    // The dialog step runs before the text is read. So an empty field still runs
                    // it and then returns without sending a request.
                    dialog.b();
                }
                //获取输入的昵称
                Editable editable = editText.getText();
                if (editable == null){
                    return;
                }
                String nickName = editable.toString();
                if (TextUtils.isEmpty(nickName)){
                    return;
                }

                //修改用户昵称
                changeUserNickname(nickName);
            }
        });
    }

    /**
     * 修改用户昵称
     * @param nickName 昵称
     */
    private void changeUserNickname(String nickName){
        // Without a callback nothing happens here, not even the length message.
        if (callback != null) {
            //修改客户昵称：长度必须是2-16位
            int textLength = nickName.length();
            // Length counts UTF-16 chars: "a" gives 1 and shows the message, "ab" or a 16-char
            // name passes, and 17 chars fails.
            if (textLength < 2 || textLength > 16){
                ToastUtil.show("昵称必须是2-16位中文、英文和数字的组合~!");
                return;
            }

            LoadingDialogHelper loadingHelper = LoadingDialogHelper.getInstance();
            // Throws ClassCastException if the owner is of any other type, before the loading
            // dialog appears.
            CupAccountAndSecurityActivity activity = (CupAccountAndSecurityActivity) callback.owner;
            BaseActivity baseActivity = activity.activity;
            loadingHelper.show(baseActivity, "正在修改...");

            //在这里调用修改昵称API
            SourceViewModel viewModel = activity.viewModel;
            try {
                String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/change";
                // The common parameters plus field and value are serialized to JSON with Gson,
                // encoded by CryptoUtil, and sent as the single data parameter.
                HashMap map = SourceViewModel.commonParams();
                map.put("field", "nick_name");
                map.put("value", nickName);
                String data = CryptoUtil.encode(new Gson().toJson(map));
                ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new ChangeNicknameCallback(viewModel, nickName));
            } catch (Exception e) {
                e.printStackTrace();
                // If building or sending the request fails, observers of accountResultData receive
                // null.
                viewModel.accountResultData.postValue(null);
            }
        }
    }

    /**
     * 设置只允许输入中文汉字、英文和数字
     */
    private static final class NicknameInputFilter implements InputFilter{

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks every char of the inserted range. One disallowed char, such as the ! when
            // pasting "ab!", returns the empty string and drops the whole insertion. Returning
            // null keeps the input unchanged.
            for (int i = start; i < end; i++) {
                char c = charSequence.charAt(i);
                boolean isChinese = Character.UnicodeBlock.of(c)== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
                boolean ret =isChinese||Character.isDigit(c)||Character.isLetter(c);
                if(!ret){
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * 取消事件
     */
    private static final class CancelDismissListener implements View.OnClickListener{

        private final DialogBuilder dialog;

        public CancelDismissListener(DialogBuilder dialog){
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            //关闭弹窗
            if (dialog != null && dialog.f) {
                dialog.b();
            }
        }
    }
}
