/*
 * Handles one reply whose kind is fixed by type. onSuccess parses the reply and posts to the
 * SourceViewModel field tied to that type, and onError posts null to the same field. Types 0, 2, 3
 * and 4 and the default pass the ApiResult data through CryptoUtil.decrypt, show the server
 * message when it is empty, and parse it into LoginInfo, CommentData, UserPoints, HomeConfig or
 * ShareMoneyInfo. Types 1 and 5 post the ApiResult itself.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.CommentData;
import model.ShareMoneyInfo;
import app.model.HomeConfig;
import app.model.LoginInfo;
import app.model.UserPoints;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.io.IOException;

import okhttp3.Response;

import util.CryptoUtil;

/**
 * Shared response handler; {@code type} selects which request's result is parsed and posted.
 */
public final class TypedListCallback extends com.google.common.primitives.b_2 {
    /**
     * Fixed at construction. onSuccess and onError must map each value to the same LiveData. Any
     * value outside 0 to 5 uses the ShareMoneyInfo branch.
     */
    public final int type;
    /**
     * Shared by all branches; for a given reply only the field selected by type is written.
     */
    public final SourceViewModel viewModel;

    public TypedListCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        switch (type) {
            // Type 0: the text becomes LoginInfo in loginData. An empty body leaves the ApiResult
            // null, getData throws, and null is posted from the catch.
            case 0:{
                try {
                    String json = response.body;
                    ApiResult response1 = new Gson().fromJson(json, ApiResult.class);

                    String decrypt = CryptoUtil.decrypt(response1.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response1.getMsg());
                    }
                    // Gson fills LoginInfo by field name and skips JSON fields it does not
                    // declare.
                    LoginInfo data = new Gson().fromJson(decrypt, LoginInfo.class);
                    viewModel.loginData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.loginData.postValue(null);
                }
                break;
            }

            // Type 1 skips decryption and posts the ApiResult to feedbackData. An empty body posts
            // null straight away, without an exception.
            case 1:{
                try {
                    String json = response.body;
                    ApiResult result2 = new Gson().fromJson(json, ApiResult.class);
                    viewModel.feedbackData.postValue(result2);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.feedbackData.postValue(null);
                }

                break;
            }

            // Type 2: CommentData goes to playResult, with the toast and a null value when the
            // text is empty.
            case 2:{
                try {
                    String json = response.body;
                    ApiResult response3 = new Gson().fromJson(json, ApiResult.class);

                    String decrypt = CryptoUtil.decrypt(response3.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response3.getMsg());
                    }
                    CommentData data = new Gson().fromJson(decrypt, CommentData.class);
                    viewModel.playResult.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.playResult.postValue(null);
                }
                break;
            }

            // Type 3: the text is parsed as UserPoints into userPointsData.
            case 3:{
                try {
                    String json = response.body;
                    ApiResult resultData = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(resultData.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(resultData.getMsg());
                    }
                    UserPoints data = new Gson().fromJson(decrypt, UserPoints.class);
                    viewModel.userPointsData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.userPointsData.postValue(null);
                }
                break;
            }

            // Type 4: HomeConfig goes to userData. Both println calls write to standard output,
            // the first the raw body and the second the text returned by CryptoUtil.decrypt.
            case 4:{
                try {
                    String json = response.body;
                    System.out.println("9999-----" + json);
                    ApiResult response2 = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(response2.getData());
                    System.out.println("9999-----" + decrypt);
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response2.getMsg());
                    }
                    HomeConfig data = new Gson().fromJson(decrypt, HomeConfig.class);
                    viewModel.userData.postValue(data);
                } catch (Throwable e) {
                    // Here null is posted before the stack trace is printed; the other branches
                    // print first, which makes no difference to observers.
                    viewModel.userData.postValue(null);
                    e.printStackTrace();
                }
                break;
            }

            // Type 5 works like type 1 but posts to altResultData.
            case 5:{
                try {
                    String json = response.body;
                    ApiResult result1 = new Gson().fromJson(json, ApiResult.class);
                    viewModel.altResultData.postValue(result1);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.altResultData.postValue(null);
                }
                break;
            }

            // Reached for every type not listed above, including negatives. It decrypts into
            // ShareMoneyInfo.
            default:{
                try {
                    String json = response.body;
                    // As in the other decrypting branches, empty text shows the message and Gson
                    // then returns null, so contentData can receive null without any exception.
                    ApiResult response4 = new Gson().fromJson(json, ApiResult.class);
                    String decrypt = CryptoUtil.decrypt(response4.getData());
                    if (TextUtils.isEmpty(decrypt)) {
                        ToastUtil.show(response4.getMsg());
                    }
                    ShareMoneyInfo data = new Gson().fromJson(decrypt, ShareMoneyInfo.class);
                    viewModel.contentData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.contentData.postValue(null);
                }
                break;
            }
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        // On failure, passes response.error to k_2.logHttpError and posts null to the LiveData that onSuccess
        // uses for this type.
        switch (type) {
            // Every case first hands response.error to k_2.logHttpError; the response body is
            // never read on this path.
            case 0:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.loginData.postValue(null);
                break;

            case 1:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.feedbackData.postValue(null);
                break;

            case 2:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.playResult.postValue(null);
                break;

            case 3:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.userPointsData.postValue(null);
                break;

            case 4:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.userData.postValue(null);
                break;

            case 5:
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.altResultData.postValue(null);
                break;

            default:
                // Unlisted types fall back to contentData, matching the default branch of
                // onSuccess.
                ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
                viewModel.contentData.postValue(null);
                break;
        }
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        // All seven branches return the same response.body().string(), which reads the whole body
        // into memory and can be called only once per response.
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

            default:
                return response.body().string();
        }
    }
}
