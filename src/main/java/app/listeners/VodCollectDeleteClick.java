/*
 * Joins the fav ids of every selected item in the favorites adapter into a comma-separated string
 * and shows a deleting dialog. It then sends the ids to delFav with the common parameters,
 * encrypted into one data field. DownloadCallback kind 6 handles the reply.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import util.CryptoUtil;
import util.LoadingDialogHelper;
import request.HttpRequest;
import app.model.FavoritePage;
import app.source.callback.DownloadCallback;

/**
 * 收藏编辑页"删除"按钮：请求 delFav 删除所有 selected=true 项
 */
public final class VodCollectDeleteClick implements View.OnClickListener
{
    public VodCollectDeleteClick(CupVodCollectActivity obj)
    {
        activity = obj;
    }

    private final void deleteSelected() {
        if (activity.favAdapter == null) return;
        List<FavoritePage.FavoriteItem> list = activity.favAdapter.mData;
        String vodIds = "";
        // Walks the list from last to first, so ids come out in reverse order. For example,
        // selected items at 0 and 2 with ids a and c give "c,a".
        for (int i = list.size() - 1; i >= 0; i--) {
            FavoritePage.FavoriteItem item = list.get(i);
            if (item.selected) {
                // With no selected items, vodIds stays empty and the request is still sent with an
                // empty ids value.
                vodIds = TextUtils.isEmpty(vodIds) ? item.getFavId() : vodIds + "," + item.getFavId();
            }
        }
        LoadingDialogHelper.getInstance().show(activity.activity, "删除中...");
        SourceViewModel viewModel = activity.viewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/app/delFav";
            HashMap map = SourceViewModel.commonParams();
            map.put("ids", vodIds);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new DownloadCallback(viewModel, 6));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending posts null to favDeleteData.
            viewModel.favDeleteData.postValue(null);
        }
    }

    @Override
    public final void onClick(View view)
    {
        deleteSelected();
    }

    public final CupVodCollectActivity activity;
}
