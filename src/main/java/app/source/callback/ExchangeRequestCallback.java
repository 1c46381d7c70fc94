/*
 * One instance is made per request: type chooses, through target() and model(), the view model
 * LiveData that gets the result and whether the envelope's data field is decrypted.
 * convertResponse reads the body into a string; onSuccess parses the ApiResult envelope, then
 * either posts it directly or decrypts its data and parses that into the model type.
 */
package app.source.callback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.model.ApiResult;
import app.model.LoginInfo;
import app.model.RechargeInfo;
import app.model.TaskInfo;
import app.model.UserWallet;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.CallbackResult;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import toast.ToastUtil;

import util.CryptoUtil;

/**
 * Shared response handler; type picks the request: 1 register, 2 withdraw, 3 like, 4 the VIP
 * packages, 5 the task list, 6 favourite toggle. Types 1, 2, 4 and 5 decrypt data into their
 * model; the others post the ApiResult as received. Every failure posts null.
 */
public final class ExchangeRequestCallback extends com.google.common.primitives.b_2 {
    public final int type;
    public final SourceViewModel viewModel;

    public ExchangeRequestCallback(SourceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    private MutableLiveData target() {
        switch (type) {
            case 1:
                return viewModel.registerData;
            case 2:
                return viewModel.historyData;
            case 3:
                return viewModel.vodActionData;
            case 4:
                return viewModel.exchangeInfo;
            case 5:
                return viewModel.taskListData;
            // Type 6 and every unlisted number, type 0 included, post here; because model() is
            // null for them, type 0 would post its raw ApiResult to vodDetailData.
            default:
                return viewModel.vodDetailData;
        }
    }

    /** The model data is decrypted into, or null where the ApiResult itself is posted. */
    private Type model() {
        switch (type) {
            case 1:
                return LoginInfo.class;
            case 2:
                return UserWallet.class;
            case 4:
                return RechargeInfo.class;
            case 5:
                // A Type rather than a Class: the anonymous TypeToken subclass keeps the
                // List<TaskInfo> element type, so Gson builds TaskInfo objects instead of plain
                // maps.
                return new TypeToken<List<TaskInfo>>() {}.getType();
            default:
                return null;
        }
    }

    @Override
    public final void onSuccess(CallbackResult<String> response) {
        try {
            ApiResult resultData = new Gson().fromJson(response.body, ApiResult.class);
            if (model() == null) {
                target().postValue(resultData);
                return;
            }
            String decrypt = CryptoUtil.decrypt(resultData.getData());
            // An empty decryption shows msg yet still falls through; Gson returns null for empty
            // text, so the post below sends null.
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
