/*
 * Handles the reply to a TopicItem list request. convertResponse reads the OkHttp body into a
 * string. onSuccess parses that string as ApiResult, passes its data through CryptoUtil.decrypt
 * and parses the resulting text with ClassListTypeToken. onSuccess and onError both end by posting
 * to viewModel.classListData, so observers get the list, or null when the request or any parsing
 * step failed.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.TopicItem;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import util.CryptoUtil;

public final class ClassListCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;

    public ClassListCallback(SourceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        try {
            String json = response.body;
            ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // An empty result only shows the server message. Parsing still runs, and Gson returns
            // null for null or empty text, so null is posted.
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            Type listType = new ClassListTypeToken().getType();
            List<TopicItem> list = new Gson().fromJson(decrypt, listType);
            viewModel.classListData.postValue(list);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.classListData.postValue(null);
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        viewModel.classListData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
