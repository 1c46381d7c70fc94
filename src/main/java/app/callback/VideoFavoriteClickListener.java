/*
 * Toggles the current video's favourite state on the server. A logged-in user sends an encrypted
 * request carrying the opposite of the current flag, and the reply goes to an
 * ExchangeRequestCallback bound to the fragment's SourceViewModel. A user who is not logged in is
 * sent to phone login instead.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

import app.source.callback.ExchangeRequestCallback;
import app.tool.AppUtils;
import util.CryptoUtil;

public final class VideoFavoriteClickListener implements View.OnClickListener {
    private final CupDetailVideoFragment fragment;

    public VideoFavoriteClickListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isLoggedIn()) {
            String isFav = this.fragment.videoDetail.getIsFav();
            String nextStatus = "1";
            // Only an exact "1" counts as favourited, so "0", null or any other value requests
            // status "1", and TextUtils.equals accepts null without throwing.
            if (TextUtils.equals("1", isFav)) {
                nextStatus = "0";
            }
            SourceViewModel vm = this.fragment.viewModel;
            String vodId = this.fragment.videoDetail.getVodId();
            try {
                String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/app/favVod";
                // The common parameters are extended with id and status, serialised to JSON by
                // Gson and encrypted. Only that ciphertext is sent, under the field name "data".
                HashMap params = SourceViewModel.commonParams();
                params.put("id", vodId);
                params.put("status", nextStatus);
                String encrypted = CryptoUtil.encrypt(new Gson().toJson(params));
                ((request.HttpRequest) new request.HttpRequest<>(url).params("data", encrypted, new boolean[0]))
                        .execute(new ExchangeRequestCallback(vm, 6));
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building the request posts null, so vodDetailData observers
                // still receive an answer.
                vm.vodDetailData.postValue(null);
            }
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
