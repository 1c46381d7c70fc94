/*
 * Handles one of two replies, chosen by type. With type 0 the raw ApiResult is tagged with
 * topicType and posted to viewModel.extraResult. With any other value the data goes through
 * CryptoUtil.decrypt, is parsed as HomeResponse and is posted to viewModel.homeData after the
 * LoadingDialogHelper dialog is dismissed. onError makes the same split and posts null to the
 * matching field.
 */
package app.source.callback;

import android.text.TextUtils;
import android.util.Log;

import app.model.ApiResult;
import app.model.HomeResponse;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.io.IOException;

import okhttp3.Response;

import util.CryptoUtil;
import util.LoadingDialogHelper;

public final class TopicIndexCallback extends com.google.common.primitives.b_2 {
    public final int type;
    public final SourceViewModel viewModel;
    public final String topicType;

    /**
     * The second argument becomes topicType and the third becomes type, an order that differs from
     * the field order.
     */
    public TopicIndexCallback(SourceViewModel viewModel, String str, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.topicType = str;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        switch (type) {
            case 0:{
                try {
                    String json = response.body;
                    ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

                    // The posted result carries topicType as its extra. An empty body leaves
                    // resultData null, so this line throws and null is posted.
                    resultData.setExtra(topicType);
                    viewModel.extraResult.postValue(resultData);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.extraResult.postValue(null);
                }
                break;
            }

            default:{
                try {
                    // Both Log.d calls use the tag "12121212" and include topicType; the second
                    // runs only after parsing has succeeded.
                    Log.d("12121212", "getTopicIndexList   2   ---  type:" + topicType);
                    String json = response.body;
                    ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

                    String decrypt = CryptoUtil.decrypt(resultData.getData());
                    // Empty text shows the server message and then yields a null HomeResponse from
                    // Gson, which is still posted.
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(resultData.getMsg());
                    }
                    HomeResponse homeResponse = new Gson().fromJson(decrypt, HomeResponse.class);

                    // The dialog is dismissed before posting on success, in the catch, and in onError.
                    // Every non-zero outcome therefore closes it.
                    LoadingDialogHelper.getInstance().dismiss();
                    Log.d("12121212", "getTopicIndexList   3   ---  type:" + topicType);

                    viewModel.homeData.postValue(homeResponse);
                } catch (Throwable e) {
                    e.printStackTrace();
                    LoadingDialogHelper.getInstance().dismiss();
                    viewModel.homeData.postValue(null);
                }
                break;
            }
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        switch (type) {
            case 0:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                // Type 0 never touches the loading dialog, in either onSuccess or onError.
                viewModel.extraResult.postValue(null);
                break;

            default:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);

                LoadingDialogHelper.getInstance().dismiss();
                viewModel.homeData.postValue(null);
                break;
        }
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        // Both branches return the whole body as a string, so type has no effect on this step.
        switch (type) {
            case 0:
                return response.body().string();

            default:
                return response.body().string();
        }
    }
}
