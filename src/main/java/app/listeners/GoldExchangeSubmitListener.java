/*
 * Validates the exchange count typed on the gold exchange screen and submits it. The text must be
 * non-null and non-blank, and it must parse to a positive integer no larger than the limit for the
 * selected tab. Any failed check shows a toast and sends nothing. A valid count is posted,
 * encrypted, to the exchangePoints endpoint with type points for tab 0 and down_points for other
 * tabs, and the reply goes to TypedListCallback with code 3.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import request.HttpRequest;
import app.source.callback.TypedListCallback;
import toast.ToastUtil;
import util.CryptoUtil;
import app.widget.WidgetUtils;

import java.util.HashMap;

public final class GoldExchangeSubmitListener implements View.OnClickListener {

    public final CupGoldExchangeActivity activity;

    public GoldExchangeSubmitListener(CupGoldExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupGoldExchangeActivity cupGoldExchangeActivity = this.activity;
        Editable text = cupGoldExchangeActivity.exchangeNumInput.getText();
        if (text == null) {
            ToastUtil.show("请添加兑换次数~!");
            return;
        }
        // The input is trimmed first, so a field holding only spaces counts as empty.
        String input = text.toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show("请添加兑换次数~!");
            return;
        }
        int count = WidgetUtils.parseIntSafe(input);
        // A count of 0 or less is rejected with the same prompt.
        if (count <= 0) {
            ToastUtil.show("请添加兑换次数~!");
            return;
        }
        int tab = cupGoldExchangeActivity.selectedTab;
        // The maximum count depends on the selected tab's unit price
        if (count > (tab == 0 ? cupGoldExchangeActivity.reservedOne / cupGoldExchangeActivity.reservedTwo : cupGoldExchangeActivity.reservedOne / cupGoldExchangeActivity.reservedThree)) {
            ToastUtil.show("您当前的金币不足~!");
            return;
        }
        String type = tab == 0 ? "points" : "down_points";
        SourceViewModel sourceViewModel = cupGoldExchangeActivity.viewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/exchangePoints";
            HashMap map = SourceViewModel.commonParams();
            map.put("type", type);
            // num is sent as a string, built by concatenating the count onto an empty string.
            map.put("num", "" + count);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedListCallback(sourceViewModel, 3));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null tells userPointsData observers the request failed.
            sourceViewModel.userPointsData.postValue(null);
        }
    }
}
