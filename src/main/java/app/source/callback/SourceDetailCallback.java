/*
 * Posts the server's ApiResult to viewModel.sourceDetailData without running CryptoUtil.decrypt,
 * after storing the keyword given at construction as its extra. onError and parse failures post
 * null.
 */
package app.source.callback;

import app.model.ApiResult;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import okhttp3.Response;

public final class SourceDetailCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;
    /**
     * Copied into the result via setExtra, so each posted ApiResult carries the keyword this
     * callback was created with.
     */
    public final String keyword;

    public SourceDetailCallback(SourceViewModel viewModel, String keyword) {
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        try {
            String json = response.body;
            // Gson returns null for an empty body, so setExtra then throws and the catch posts
            // null.
            ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

            resultData.setExtra(keyword);
            viewModel.sourceDetailData.postValue(resultData);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.sourceDetailData.postValue(null);
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.sourceDetailData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
