/*
 * Click listener that sends an up vote for the video shown in the detail fragment. It takes the
 * common request parameters, adds the video id and the vote fields, turns the map into JSON with
 * Gson and encodes it with CryptoUtil. That string is posted as the single data parameter to the
 * updateDig path under k_2.apiBase(), and the reply goes to an ExchangeRequestCallback that holds
 * the view model.
 */
package app.callback;

import android.view.View;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

import util.CryptoUtil;
import request.HttpRequest;
import app.source.callback.ExchangeRequestCallback;

public final class DigUpClickListener implements View.OnClickListener {
    public final CupDetailVideoFragment fragment;

    public DigUpClickListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CupDetailVideoFragment fragment = this.fragment;
        SourceViewModel viewModel = fragment.viewModel;
        // videoDetail is read outside the try, so it must already be set when the button can be
        // clicked.
        String id = fragment.videoDetail.getVodId();
        try {
            String url = k_2.apiBase() + "/api/app/updateDig";
            HashMap commonParams = SourceViewModel.commonParams();
            commonParams.put("id", id);
            commonParams.put("mid", "1");
            commonParams.put("ac", "up");
            // The server receives only this encoded string, so every field must be in the map
            // before this line runs.
            String data = CryptoUtil.encode(new Gson().toJson(commonParams));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new ExchangeRequestCallback(viewModel, 3));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null lets observers of vodActionData treat a failed request build as a
            // finished request with no result.
            viewModel.vodActionData.postValue(null);
        }
    }
}
