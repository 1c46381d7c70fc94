/*
 * Dispatches one reply on the type given at construction. Each type value is tied to one
 * SourceViewModel field, which onSuccess fills with the parsed result and onError fills with null.
 * Types 0, 2, 3, 4 and 6 pass the ApiResult data through CryptoUtil.decrypt, show the server
 * message when that text is empty, and parse the text into a model. Type 1 does the same without
 * the toast. Type 5 and the default post the ApiResult itself.
 */
package app.source.callback;

import android.text.TextUtils;
import android.util.Log;

import app.model.ApiResult;
import app.model.CommentPage;
import app.model.NoticePage;
import app.model.UserInfoWrapper;
import app.model.VersionInfo;
import app.model.VodDetail;
import app.model.VodDetailsResponse;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.io.IOException;

import okhttp3.Response;

import util.CryptoUtil;

/**
 * Shared response handler; {@code type} selects which request's result is parsed and posted.
 */
public final class TypedDataCallback extends com.google.common.primitives.b_2 {
    /**
     * Fixed at construction. onSuccess, onError and convertResponse all switch on it, so a given
     * value must pick the same LiveData in onSuccess and in onError. Values outside 0 to 6 go to
     * the default branch.
     */
    public final int type;
    /**
     * Target of every post; the callback writes only to the field chosen by type and keeps no
     * other state.
     */
    public final SourceViewModel viewModel;

    public TypedDataCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        switch (type) {
            // Type 0: the text becomes a NoticePage in recommendData; empty text gives a null page
            // after the toast.
            case 0:{
                try {
                    String json = response.body;
                    // Gson gives a null ApiResult for an empty body, so getData throws and the
                    // catch posts null. The same holds in every decrypting case.
                    ApiResult resultData = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(resultData.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(resultData.getMsg());
                    }
                    // Gson maps JSON fields by name and ignores any that NoticePage lacks.
                    NoticePage noticePage = new Gson().fromJson(decrypt, NoticePage.class);
                    viewModel.recommendData.postValue(noticePage);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.recommendData.postValue(null);
                }
                break;
            }

            // Type 1 has no empty-text check, so no toast appears. Null or empty text still yields
            // a null VersionInfo, posted as a normal value rather than through the catch.
            case 1:{
                try {
                    String json = response.body;
                    ApiResult resultData = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(resultData.getData());
                    VersionInfo versionInfo = new Gson().fromJson(decrypt, VersionInfo.class);
                    viewModel.configData.postValue(versionInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.configData.postValue(null);
                }
                break;
            }

            // Type 2: a CommentPage goes to commentResult, with the same toast and a null result
            // for empty text.
            case 2:{
                try {
                    String json = response.body;
                    ApiResult response2 = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(response2.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response2.getMsg());
                    }
                    CommentPage data = new Gson().fromJson(decrypt, CommentPage.class);
                    viewModel.commentResult.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.commentResult.postValue(null);
                }
                break;
            }

            // Type 3: the text is parsed as VodDetailsResponse into vodDetailsData.
            case 3: {
                try {
                    String json = response.body;
                    ApiResult response3 = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(response3.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response3.getMsg());
                    }
                    VodDetailsResponse data = new Gson().fromJson(decrypt, VodDetailsResponse.class);
                    viewModel.vodDetailsData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.vodDetailsData.postValue(null);
                }
                break;
            }

            // Type 4: a single VodDetail goes to detailData. The Log.d line with tag "ceshi" runs
            // before any parsing, so it appears even when the body is malformed.
            case 4:{
                try {
                    Log.d("ceshi", "getVodDetails--start2");
                    String json = response.body;
                    ApiResult response4 = new Gson().fromJson(json, ApiResult.class);

                    String decrypt = CryptoUtil.decrypt(response4.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response4.getMsg());
                    }
                    VodDetail data = new Gson().fromJson(decrypt, VodDetail.class);
                    viewModel.detailData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.detailData.postValue(null);
                }
                break;
            }

            // Type 5 posts the parsed ApiResult unchanged, with its data left as the server sent
            // it. An empty body makes Gson return null, which is posted directly without entering
            // the catch.
            case 5:{
                try {
                    String json = response.body;
                    ApiResult result5 = new Gson().fromJson(json, ApiResult.class);
                    viewModel.apiResultData.postValue(result5);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.apiResultData.postValue(null);
                }
                break;
            }

            // Type 6: a UserInfoWrapper goes to userInfoData, with the toast for empty text.
            case 6:{
                try {
                    String json = response.body;
                    ApiResult response6 = new Gson().fromJson(json, ApiResult.class);

                    String decrypt = CryptoUtil.decrypt(response6.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response6.getMsg());
                    }
                    UserInfoWrapper data = new Gson().fromJson(decrypt, UserInfoWrapper.class);
                    viewModel.userInfoData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.userInfoData.postValue(null);
                }
                break;
            }

            // Any type outside 0 to 6, negatives included, posts the raw ApiResult to
            // fallbackResultData, the same way as type 5 but to a different field.
            default:{
                try {
                    String json = response.body;
                    ApiResult result = new Gson().fromJson(json, ApiResult.class);
                    viewModel.fallbackResultData.postValue(result);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.fallbackResultData.postValue(null);
                }
                break;
            }
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        // On failure, passes response.error to k_2.logHttpError and posts null to the same LiveData that a
        // uses for this type.
        switch (type) {
            // Each case hands response.error to k_2.logHttpError before posting null; no case
            // reads response.body.
            case 0:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.recommendData.postValue(null);
                break;

            case 1:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.configData.postValue(null);
                break;

            case 2:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.commentResult.postValue(null);
                break;

            case 3:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.vodDetailsData.postValue(null);
                break;

            case 4:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.detailData.postValue(null);
                break;

            case 5:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.apiResultData.postValue(null);
                break;

            case 6:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.userInfoData.postValue(null);
                break;

            // Unlisted types post null to fallbackResultData, matching the default branch of
            // onSuccess.
            default:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.fallbackResultData.postValue(null);
                break;
        }
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        // Every branch returns response.body().string(), which reads the entire body into memory
        // and can be done only once per response.
        switch (type) {
            case 0:
                return response.body().string();

            case 1:
                return response.body().string();

            case 2:
                return response.body().string();

            case 3:
                return response.body().string();

            case 4:
                return response.body().string();

            case 5:
                return response.body().string();

            case 6:
                return response.body().string();

            default:
                return response.body().string();
        }
    }
}
