/*
 * LiveData observer whose kind fixes how an ApiResult is reported. Kind 0 toasts the outcome of an
 * unlock. Any other kind makes a dismissLoading call and then toasts the result message when the
 * result is not null.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.model.ApiResult;
import toast.ToastUtil;

public final class ResultObserver implements Observer {
    public final int kind;

    public ResultObserver(int kind) {
        this.kind = kind;
    }

    private void showUnlockResult(final ApiResult apiResult) {
        if (apiResult == null) {
            return;
        }
        // Code "1" means success and shows the fixed unlock text. Any other code shows the server
        // message, or a generic retry text when that message is empty.
        if (TextUtils.equals("1", apiResult.getCode())) {
            ToastUtil.showToast("已解锁成功！请再次选择下载~");
            return;
        }
        final String message = apiResult.getMessage();
        String s;
        if (TextUtils.isEmpty(message)) {
            s = "发生未知错误~, 请重试";
        }
        else {
            s = message;
        }
        ToastUtil.showToast(s);
    }
    
    @Override
    public final void onChanged(final Object t) {
        switch (kind) {
            case 0:
                this.showUnlockResult((ApiResult) t);
                return;
            default:
                final ApiResult apiResult = (ApiResult) t;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (apiResult != null) {
                    ToastUtil.showToast(apiResult.getMessage());
                }
                return;
        }
    }
}
