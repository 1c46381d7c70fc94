/*
 * Turns an HTTP reply into a VodPageResult. convertResponse reads the body as text, then onSuccess
 * parses it as ApiResult, decrypts its data field with CryptoUtil and parses the plaintext as
 * VodPageResult. Every path dismisses the loading dialog and then posts to viewModel.hotResult:
 * the parsed result on success, or null when a step throws or onError runs.
 */
package com.lorvivo.tv.viewmodel;

import android.text.TextUtils;

import ch.qos.logback.classic.spi.k_2;

import com.google.gson.Gson;

import toast.ToastUtil;

import net.CallbackResult;

import okhttp3.Response;

import app.model.ApiResult;
import app.model.VodPageResult;
import util.CryptoUtil;
import util.LoadingDialogHelper;

public final class DetailCallback extends com.google.common.primitives.b_2 {

    public final SourceViewModel viewModel;

    public DetailCallback(SourceViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        // Reads the entire body into one string; an OkHttp response body can be read only once.
        return response.body().string();
    }

    @Override
    public void onSuccess(CallbackResult<String> result) {
        SourceViewModel viewModel = this.viewModel;
        try {
            String rawJson = result.body;
            ApiResult apiResult = new Gson().fromJson(rawJson, ApiResult.class);
            String content = CryptoUtil.decrypt(apiResult.getData());
            // An empty or null result only shows the server message. The method does not return,
            // so it still parses, dismisses and posts.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(apiResult.getMsg());
            }
            VodPageResult vodPageResult = new Gson().fromJson(content, VodPageResult.class);
            LoadingDialogHelper.getInstance().getClass();
            LoadingDialogHelper.dismiss();
            viewModel.hotResult.postValue(vodPageResult);
        } catch (Throwable th2) {
            th2.printStackTrace();
            LoadingDialogHelper.getInstance().getClass();
            LoadingDialogHelper.dismiss();
            viewModel.hotResult.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult<String> result) {
        k_2.logHttpError(result.error);
        LoadingDialogHelper.getInstance().getClass();
        LoadingDialogHelper.dismiss();
        viewModel.hotResult.postValue(null);
    }
}
