/*
 * Handles the exchange button. It first checks that an item is selected and that goldCount covers
 * the item's cost. It then sends the item's recharge id to the exchangeVip path: the common
 * parameters are serialized by Gson, encrypted, and sent as the single "data" field. The response
 * goes to a DownloadCallback bound to the page's view model, and an exception while building or
 * sending the request posts null to exchangeResult.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

import app.source.callback.DownloadCallback;
import app.widget.WidgetUtils;
import toast.ToastUtil;
import request.HttpRequest;
import util.CryptoUtil;

/**
 * 会员中心界面中“兑换”按钮的点击监听器。
 * 用于监听用户点击“兑换”按钮时触发的操作，包括金币验证和调用数据方法进行兑换。
 */
public final class MemberExchangeClickListener implements View.OnClickListener {

    public final CupMemberExchangeActivity activity;

    /**
     * 构造方法，初始化所持有的 Activity 引用。
     */
    public MemberExchangeClickListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    /**
     * 当兑换按钮被点击时触发。
     *
     * @param v 被点击的视图组件（通常为“兑换”按钮）
     */
    @Override
    public final void onClick(View v) {
        // Step 1: 检查用户是否选择了兑换项
        if (activity.selectedItem == null) {
            ToastUtil.show("请选择要兑换的内容~!");
            return;
        }

        // Step 2: 检查当前金币是否足够
        int requiredCoins = WidgetUtils.parseIntSafe(activity.selectedItem.getExchangeCoin());
        // Equal counts pass. For example, 100 coins for an item costing 100 proceed, while 80
        // coins stop here with a toast.
        if (activity.goldCount < requiredCoins) {
            ToastUtil.show("您当前的金币不足~!");
            return;
        }

        // Step 3: 调用数据方法尝试兑换
        int rechargeId = WidgetUtils.parseIntSafe(activity.selectedItem.getRechargeId());
        try {
            // 构建请求 URL 与参数
            String apiPath = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/exchangeVip";
            HashMap<String, String> params = SourceViewModel.commonParams();
            params.put("id", rechargeId + "");

            // 加密请求数据并发送
            String encryptedParams = CryptoUtil.encrypt(new Gson().toJson(params));
            HttpRequest http = new HttpRequest(apiPath);
            http.params("data", encryptedParams, new boolean[0]);
            http.execute(new DownloadCallback(activity.viewModel, 4));
        } catch (Exception e) {
            // 处理异常并通知 LiveData 为空
            e.printStackTrace();
            activity.viewModel.exchangeResult.postValue(null);
        }
    }
}
