/*
 * One instance is made per request with its type, and that number alone decides, through target()
 * and model(), which LiveData of the view model gets the result and whether the envelope's data is
 * decrypted and parsed. convertResponse reads the body into a string; onSuccess parses the
 * ApiResult envelope and then either posts it or decrypts it and parses its data into the model
 * class.
 */
package app.source.callback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.model.ApiResult;
import app.model.FavoritePage;
import app.model.InviteInfo;
import app.model.NoticePage;
import app.model.TokenInfo;
import app.model.UserVip;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import net.CallbackResult;

import okhttp3.Response;

import toast.ToastUtil;

import util.CryptoUtil;

/**
 * Shared response handler; type picks the request: 0 message notices, 1 password recovery, 2 gold
 * records, 3 dislike, 4 VIP exchange, 5 feedback, 6 favourite removal, 7 favourites, 8 download
 * unlocked by an ad. Types 0, 1, 2, 4 and 7 decrypt data into their model; the others post the
 * ApiResult as received. Every failure posts null.
 */
public final class DownloadCallback extends com.google.common.primitives.b_2 {
    public final int type;
    public final SourceViewModel viewModel;

    public DownloadCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * Maps type to its LiveData; it must stay in step with model() and the type list above,
     * because both switch on the same numbers.
     */
    private MutableLiveData target() {
        switch (type) {
            case 0:
                return viewModel.hotData;
            case 1:
                return viewModel.settingsData;
            case 2:
                return viewModel.favoriteData;
            case 3:
                return viewModel.vodStatusData;
            case 4:
                return viewModel.exchangeResult;
            case 5:
                return viewModel.feedbackResult;
            case 6:
                return viewModel.favDeleteData;
            case 7:
                return viewModel.favHistoryData;
            // Type 8 and any number outside 0 to 7 land here, so an unknown type still posts, to
            // rewardDownData.
            default:
                return viewModel.rewardDownData;
        }
    }

    /** The model data is decrypted into, or null where the ApiResult itself is posted. */
    private Class<?> model() {
        switch (type) {
            case 0:
                return NoticePage.class;
            case 1:
                return TokenInfo.class;
            case 2:
                return InviteInfo.class;
            case 4:
                return UserVip.class;
            case 7:
                return FavoritePage.class;
            // Example: type 5 gets null here, so its ApiResult goes to feedbackResult as received,
            // with no decryption.
            default:
                return null;
        }
    }

    @Override
    public final void onSuccess(CallbackResult<String> response) {
        try {
            ApiResult resultData = new Gson().fromJson(response.body, ApiResult.class);
            // model() is evaluated again further down; it depends only on type, so both calls
            // agree.
            if (model() == null) {
                target().postValue(resultData);
                return;
            }
            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // Empty decrypted text only shows the toast; Gson then parses it to null, so the
            // target still gets one post, and it is null.
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            target().postValue(new Gson().fromJson(decrypt, model()));
        } catch (Throwable e) {
            e.printStackTrace();
            target().postValue(null);
        }
    }

    @Override
    public final void onError(CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        target().postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
