/*
 * convertResponse reads the raw body into a string; onSuccess then parses it as an ApiResult
 * envelope, decrypts the envelope's data with CryptoUtil and parses the plain text as JSON. Each
 * onSuccess or onError call ends in exactly one postValue on the view model, so its observer hears
 * back once per callback.
 */
package app.request;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.VodListResponse;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import net.CallbackResult;

import okhttp3.Response;

import toast.ToastUtil;

import util.CryptoUtil;

/**
 * Response handler of the channel topic list (type 0): decrypts data into a VodListResponse and
 * posts it to noticeData, or null on any failure.
 */
public final class SourceRequestCallback extends com.google.common.primitives.b_2 {
    public final int type;
    public final SourceViewModel viewModel;

    public SourceRequestCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(CallbackResult<String> response) {
        try {
            ApiResult resultData = new Gson().fromJson(response.body, ApiResult.class);
            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // An empty decryption shows the server's msg but does not return; Gson gives null for
            // empty text, so the post below sends null too.
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            viewModel.noticeData.postValue(new Gson().fromJson(decrypt, VodListResponse.class));
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.noticeData.postValue(null);
        }
    }

    @Override
    public final void onError(CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.noticeData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
