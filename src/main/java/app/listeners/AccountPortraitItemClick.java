/*
 * Handles a tap on an item in the account screen's picker list. It closes the popup, shows a
 * loading dialog, and posts a change request with field portrait and the chosen item's label as
 * the value. The map is the common parameters plus those two fields. Gson serializes it,
 * CryptoUtil encrypts it, and it is sent as a single data parameter. TopicIndexCallback receives
 * the view model and the label.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

import util.CryptoUtil;
import util.LoadingDialogHelper;
import request.HttpRequest;
import app.model.Category;
import app.source.callback.TopicIndexCallback;

/**
 * 账户与安全页 头像选择项点击：dismiss popupWindow，并请求 change 接口修改头像
 */
public final class AccountPortraitItemClick implements BaseQuickAdapter.OnItemClickListener
{
    public AccountPortraitItemClick(CupAccountAndSecurityActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
    {
        if (activity.popupWindow != null) activity.popupWindow.dismiss();
        Category category = (Category) baseQuickAdapter.getItem(i);
        // A null item returns before the loading dialog is shown, so no dialog is left open.
        if (category == null) return;
        LoadingDialogHelper.getInstance().show(activity.activity, "正在修改...");
        String portrait = category.label;
        SourceViewModel viewModel = activity.viewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/user/change";
            HashMap map = SourceViewModel.commonParams();
            map.put("field", "portrait");
            map.put("value", portrait);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TopicIndexCallback(viewModel, portrait, 0));
        } catch (Exception e) {
            // Any exception while building or sending posts null to extraResult.
            e.printStackTrace();
            viewModel.extraResult.postValue(null);
        }

    }

    public final CupAccountAndSecurityActivity activity;
}
