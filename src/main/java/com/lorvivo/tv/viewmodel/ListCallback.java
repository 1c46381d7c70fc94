/*
 * Runs the same parse-and-decrypt chain as DetailCallback, but maps the decrypted JSON to a
 * TopicDetail and publishes it on viewModel.topicData. A thrown error and an onError call both
 * post null there instead, and no loading dialog is touched on any path.
 */
package com.lorvivo.tv.viewmodel;

import android.text.TextUtils;

import ch.qos.logback.classic.spi.k_2;

import com.google.gson.Gson;

import toast.ToastUtil;

import net.CallbackResult;

import okhttp3.Response;

import app.model.ApiResult;
import app.model.TopicDetail;
import util.CryptoUtil;

public final class ListCallback extends com.google.common.primitives.b_2 {

    public final SourceViewModel viewModel;

    public ListCallback(SourceViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onSuccess(CallbackResult<String> result) {
        SourceViewModel viewModel = this.viewModel;
        try {
            String rawJson = result.body;
            ApiResult apiResult = new Gson().fromJson(rawJson, ApiResult.class);

            String content = CryptoUtil.decrypt(apiResult.getData());
            // Showing the message does not stop the method, so parsing goes on with the empty
            // content.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(apiResult.getMsg());
            }
            TopicDetail vodDetail = new Gson().fromJson(content, TopicDetail.class);
            viewModel.topicData.postValue(vodDetail);
        } catch (Throwable th2) {
            // Decryption and both Gson parses run inside this try, so a malformed reply ends here
            // with null posted instead of a crash.
            th2.printStackTrace();
            viewModel.topicData.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult<String> result) {
        k_2.logHttpError(result.error);
        viewModel.topicData.postValue(null);
    }
}
