/*
 * Receives the reply for a TopicInfo list and posts it to viewModel.commentListData. onSuccess
 * reads the body string from convertResponse as ApiResult, passes its data through
 * CryptoUtil.decrypt and parses the text with SecondaryListTypeToken. onError and any thrown
 * failure post null.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.TopicInfo;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import util.CryptoUtil;

public final class SecondaryListCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;

    public SecondaryListCallback(SourceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        try {
            String json = response.body;
            ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // When the text is empty the toast shows the server message, and Gson's null result
            // for that text is still posted.
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            Type listType = new SecondaryListTypeToken().getType();
            List<TopicInfo> list = new Gson().fromJson(decrypt, listType);
            viewModel.commentListData.postValue(list);
        } catch (Throwable e) {
            // Throwable is caught, so a null ApiResult from an empty body also ends in a null
            // post.
            e.printStackTrace();
            viewModel.commentListData.postValue(null);
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.commentListData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
