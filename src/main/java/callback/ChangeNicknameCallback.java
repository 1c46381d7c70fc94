/*
 * Turns the raw body of a nickname-change response into an ApiResult and posts it to the view
 * model's accountResultData. Every failure path posts null instead, so observers must treat null
 * as failure.
 */
package callback;

import app.model.ApiResult;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import net.CallbackResult;

import okhttp3.Response;

/**
 * Response handler of a nickname change: posts the ApiResult as received, carrying the requested
 * nickname in its value, to accountResultData, or null on any failure.
 */
public final class ChangeNicknameCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;
    public final String nickName;

    public ChangeNicknameCallback(SourceViewModel viewModel, String nickName) {
        this.viewModel = viewModel;
        this.nickName = nickName;
    }

    @Override
    public final void onSuccess(CallbackResult<String> response) {
        try {
            // Gson returns null for a null or empty body, so setValue then throws and the catch
            // below posts null.
            ApiResult resultData = new Gson().fromJson(response.body, ApiResult.class);
            resultData.setValue(nickName);
            // postValue lets this run off the main thread, and observers receive the value later
            // on the main thread.
            viewModel.accountResultData.postValue(resultData);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.accountResultData.postValue(null);
        }
    }

    @Override
    public final void onError(CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.accountResultData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        // The body is read as one string here, and onSuccess gets it as response.body.
        return response.body().string();
    }
}
