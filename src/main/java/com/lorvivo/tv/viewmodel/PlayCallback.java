/*
 * Decodes one play group. The reply body is parsed as ApiResult, its data is decrypted, and the
 * plaintext is parsed as VodDetail.PlayGroup. That group is tagged with the index given at
 * construction and posted to viewModel.playDetailData. A failure at any step, or an onError call,
 * posts null to that same field.
 */
package com.lorvivo.tv.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import ch.qos.logback.classic.spi.k_2;

import com.google.gson.Gson;

import toast.ToastUtil;

import net.CallbackResult;

import okhttp3.Response;

import app.model.ApiResult;
import app.model.VodDetail;
import util.CryptoUtil;

public final class PlayCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;
    /**
     * Copied onto each parsed PlayGroup, so a value posted to playDetailData carries the index
     * this callback was built with, for example 2 for PlayCallback(viewModel, 2).
     */
    public final int index;

    public PlayCallback(SourceViewModel viewModel, int index){
        this.viewModel = viewModel;
        this.index = index;
    }


    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onSuccess(CallbackResult<String> result) {
        SourceViewModel viewModel = this.viewModel;
        try {
            Log.d("ceshi", "getVodPlay--end");
            String rawJson = result.body;
            ApiResult apiResult = new Gson().fromJson(rawJson, ApiResult.class);

            String content = CryptoUtil.decrypt(apiResult.getData());
            // The toast does not end the method; parsing and posting still follow.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(apiResult.getMsg());
            }
            VodDetail.PlayGroup playGroup = new Gson().fromJson(content, VodDetail.PlayGroup.class);
            // If parsing produced null, this call throws and the catch posts null instead.
            playGroup.setIndex(index);
            viewModel.playDetailData.postValue(playGroup);
        } catch (Throwable th2) {
            th2.printStackTrace();
            viewModel.playDetailData.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult<String> result) {
        k_2.logHttpError(result.error);
        viewModel.playDetailData.postValue(null);
    }
}
