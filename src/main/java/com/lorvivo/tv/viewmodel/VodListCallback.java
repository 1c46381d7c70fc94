/*
 * Handles the reply to the GetRequest sent by SourceViewModel.loadVodList. The body is read as
 * text, the outer ApiResult is parsed, and its data field is decrypted and parsed into a
 * VodPageResult. The callback holds the ViewModel only to reach vodListResult.
 */
package com.lorvivo.tv.viewmodel;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.VodPageResult;

import ch.qos.logback.classic.spi.k_2;

import com.google.common.primitives.b_2;
import com.google.gson.Gson;

import net.CallbackResult;

import okhttp3.Response;

import toast.ToastUtil;

import util.CryptoUtil;

/**
 * Parses a vod list response for SourceViewModel and writes only vodListResult. Every path in
 * onSuccess posts once, and null stands for a failed or empty result.
 */
public final class VodListCallback extends b_2 {
    public final SourceViewModel viewModel;

    public VodListCallback(SourceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onSuccess(CallbackResult<String> result) {
        try {
            String json = result.body;
            ApiResult res = new Gson().fromJson(json, ApiResult.class);
            String decodeData = CryptoUtil.decrypt(res.getData());
            // An empty payload shows the server message and the method carries on; Gson turns the
            // empty text into null, and that null is what gets posted.
            if (TextUtils.isEmpty(decodeData)) {
                ToastUtil.showToast(res.getMsg());
            }
            VodPageResult dataObj = new Gson().fromJson(decodeData, VodPageResult.class);
            viewModel.vodListResult.postValue(dataObj);
        } catch (Throwable th) {
            th.printStackTrace();
            viewModel.vodListResult.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult<String> result) {
        k_2.logHttpError(result.error);
        viewModel.vodListResult.postValue(null);
    }
}
