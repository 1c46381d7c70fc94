/*
 * Checks the feedback form on click and sends type, content, image path and video id to
 * /api/user/gbook as one encrypted "data" field. Empty content stops it with a toast, and type "3"
 * also needs a photo path. All checks run before the loading dialog, so a rejected form never
 * shows it.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import request.HttpRequest;
import app.source.callback.DownloadCallback;
import util.CryptoUtil;
import util.LoadingDialogHelper;
import toast.ToastUtil;
import com.lorvivo.tv.ui.activity.CupFeedbackActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final CupFeedbackActivity activity;

    public FeedbackSubmitListener(CupFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * 执行提交反馈操作
     */
    private void submit(View v) {
        // A missing input view, null text and empty text all give the same prompt.
        if (this.activity.questionInput == null) {
            ToastUtil.showToast("请输入反馈内容~!");
            return;
        }
        if (this.activity.questionInput.getText() == null) {
            ToastUtil.showToast("请输入反馈内容~!");
            return;
        }
        final String str = this.activity.questionInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast("请输入反馈内容~!");
            return;
        }
        // Only type "3" needs photoPath; for other types an empty path is still sent as img.
        if (TextUtils.equals(this.activity.feedbackType, "3") && TextUtils.isEmpty(this.activity.photoPath)) {
            ToastUtil.showToast("请上传支付截图~!");
            return;
        }
        LoadingDialogHelper.getInstance().show(this.activity.activity, "正在提交...");
        final SourceViewModel viewModel = this.activity.viewModel;
        // The activity's values are read once here, so edits made after this point do not change
        // the request.
        final String feedbackType = this.activity.feedbackType;
        final String photoPath = this.activity.photoPath;
        final String vodId = this.activity.vodId;
        try {
            final String string = "/api/user/gbook";
            final String baseUrl = ch.qos.logback.classic.spi.k_2.apiBase();
            HashMap params = SourceViewModel.commonParams();
            params.put("type", feedbackType);
            params.put("content", str);
            params.put("img", photoPath);
            params.put("id", vodId);
            // The JSON of the common parameters plus the four fields is encrypted and becomes the
            // only form value.
            final String data = CryptoUtil.encrypt(new Gson().toJson(params));
            final HttpRequest request = (HttpRequest) new HttpRequest<>(baseUrl + string).params("data", data, new boolean[0]);
            request.execute(new DownloadCallback(viewModel, 5));
        }
        catch (Exception e) {
            e.printStackTrace();
            // A failure before sending posts null to feedbackResult, so its observers still get a
            // result.
            viewModel.feedbackResult.postValue(null);
        }
    }
    
    @Override
    public final void onClick(final View view) {
        this.submit(view);
    }
}
