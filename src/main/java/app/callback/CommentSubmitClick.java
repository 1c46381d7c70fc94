/*
 * Sends the comment typed in the detail comment fragment. A user who is not logged in goes to
 * phone login. Null or empty text shows a toast. Otherwise the code shows a loading dialog, builds
 * the common parameters plus the video id, mid and content, and encrypts them as JSON. The result
 * is posted as the "data" field to the addComment endpoint, and the reply goes to a
 * TypedListCallback tied to the fragment's SourceViewModel.
 */
package app.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;
import request.HttpRequest;
import app.source.callback.TypedListCallback;
import app.tool.AppUtils;
import util.CryptoUtil;
import util.LoadingDialogHelper;

import java.util.HashMap;

/**
 * 内嵌匿名 OnClickListener：评论提交
 */
public final class CommentSubmitClick implements View.OnClickListener {
    public final CupDetailCommentFragment fragment;

    public CommentSubmitClick(CupDetailCommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        CupDetailCommentFragment $this = fragment;
        // The login check comes first, so a logged-out user is sent to login even when the input
        // is empty.
        if(!AppUtils.isLoggedIn()) {
            $this.openActivity(CupPhoneLoginActivity.class);
            return;
        }
        Editable comment = $this.commentInput.getText();
        // getText may return null, so both the null case and an empty string get the same toast
        // before anything is sent.
        if (comment == null) {
            ToastUtil.show("评论内容不能为空~");
            return;
        }
        String commentText = comment.toString();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.show("评论内容不能为空~");
            return;
        }
        // Without a commentTarget, the id parameter is sent as an empty string rather than being
        // left out.
        String vodId = "";
        if($this.commentTarget != null) {
            vodId = $this.commentTarget.getVodId();
        }

        // 发送评论
        LoadingDialogHelper.getInstance().show($this.context, "正在发送");
        SourceViewModel viewModel = $this.sourceViewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/app/addComment";
            // The common parameters come first, so the id, mid and content put afterwards
            // overwrite any keys with the same names.
            HashMap map = SourceViewModel.commonParams();
            map.put("id", vodId);
            map.put("mid", "1");
            map.put("content", commentText);
            // The whole parameter map is serialized with Gson and encrypted into one string. It is
            // sent as the single form field "data".
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedListCallback(viewModel, 2));
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception while building or sending, the code logs the stack trace and posts
            // null to the view model's playResult.
            viewModel.playResult.postValue(null);
        }
    }
}
