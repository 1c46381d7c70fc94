/*
 * convertResponse reads the raw body into a string; onSuccess parses it as an ApiResult envelope,
 * decrypts the envelope's data with CryptoUtil and parses that text as JSON. Each onSuccess or
 * onError call makes exactly one post to the view model, so the search screen hears back once per
 * callback.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.VodPageResult;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import net.CallbackResult;

import okhttp3.Response;

import toast.ToastUtil;

import util.CryptoUtil;

/**
 * Response handler of the search results page (type 7): decrypts data into a VodPageResult and
 * posts it to searchListResult, or null on any failure.
 */
public final class TypedRequestCallback extends com.google.common.primitives.b_2 {
    public final int type;
    public final SourceViewModel viewModel;

    public TypedRequestCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(CallbackResult<String> response) {
        try {
            ApiResult resultData = new Gson().fromJson(response.body, ApiResult.class);
            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // Empty decrypted text shows the server's msg but does not stop here; Gson maps empty
            // text to null, so null is what gets posted.
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            viewModel.searchListResult.postValue(new Gson().fromJson(decrypt, VodPageResult.class));
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.searchListResult.postValue(null);
        }
    }

    @Override
    public final void onError(CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.searchListResult.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
