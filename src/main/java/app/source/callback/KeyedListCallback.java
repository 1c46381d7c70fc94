/*
 * Builds a VodDetail list from a JSON object produced by CryptoUtil.decrypt, taking only the
 * entries whose names appear in keys, and posts it to viewModel.detailListData. Entries come out
 * in the order keys lists them, not the JSON order. onError and parse failures post null.
 */
package app.source.callback;

import android.text.TextUtils;

import app.model.ApiResult;
import app.model.VodDetail;

import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import util.CryptoUtil;

public final class KeyedListCallback extends com.google.common.primitives.b_2 {
    public final SourceViewModel viewModel;
    /**
     * Comma-separated entry names, for example "a,b". split keeps spaces, so "a, b" looks up " b"
     * and will not find an entry named "b".
     */
    public final String keys;

    public KeyedListCallback(SourceViewModel viewModel, String keys) {
        this.viewModel = viewModel;
        this.keys = keys;
    }

    @Override
    public final void onSuccess(net.CallbackResult<String> response) {
        try {
            String json = response.body;
            ApiResult resultData = new Gson().fromJson(json, ApiResult.class);

            String decrypt = CryptoUtil.decrypt(resultData.getData());
            if (TextUtils.isEmpty(decrypt)) {
                ToastUtil.show(resultData.getMsg());
            }
            // A null result returns without posting, so observers get no value for this reply. An
            // empty string goes on to new JSONObject, which throws, and null is posted.
            if (decrypt == null) {
                return;
            }
            // Picks the entries named by the comma-separated keys, skipping missing ones
            JSONObject jsonObject = new JSONObject(decrypt);
            String[] array = keys.split(",");
            List<VodDetail> list = new ArrayList<>();
            for (String key : array) {
                JSONObject jsonObject1 = jsonObject.optJSONObject(key);
                // optJSONObject gives null for a missing key or a non-object value, so those names
                // are skipped; a name repeated in keys adds its entry twice.
                if (jsonObject1 != null) {
                    VodDetail vodDetail = new Gson().fromJson(jsonObject1.toString(), VodDetail.class);
                    list.add(vodDetail);
                }
            }
            viewModel.detailListData.postValue(list);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.detailListData.postValue(null);
        }
    }

    @Override
    public final void onError(net.CallbackResult<String> response) {
        ch.qos.logback.classic.spi.k_2.logHttpError(response.error);
        // On failure, passes response.error to k_2.logHttpError and posts null to detailListData.
        viewModel.detailListData.postValue(null);
    }

    @Override
    public final String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
