/*
 * Starts a download request for the current episode on the detail screen. It needs playRecord to
 * be loaded. It checks the local record table by id, name, play flag and note, and opens the
 * download history instead when the episode is already stored there. Otherwise it posts an
 * encrypted request carrying the episode key to the downVod endpoint, and the reply goes to
 * TypedListCallback with code 5 on the screen's SourceViewModel.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;

import database.AppDatabase;
import app.model.VodInfo;
import request.HttpRequest;
import app.source.callback.TypedListCallback;
import toast.ToastUtil;
import util.CryptoUtil;

import java.util.HashMap;

public final class DownloadClickListener implements View.OnClickListener {

    public final CupDetailActivity activity;

    public DownloadClickListener(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupDetailActivity cupDetailActivity = this.activity;
        VodInfo vodInfo = cupDetailActivity.playRecord;
        // playRecord is null until the detail data arrives, so a click before then only shows a
        // waiting toast.
        if (vodInfo == null) {
            ToastUtil.show("正在获取数据...");
            return;
        }
        if (AppDatabase.getInstance().getVodRecordDao().findByKeys(vodInfo.id, vodInfo.name, vodInfo.playFlag, vodInfo.playNote) != null) {
            ToastUtil.show("已在下载列表中...");
            cupDetailActivity.launchActivity(CupVodDownloadHistoryActivity.class);
            return;
        }
        int playIndex = cupDetailActivity.playRecord.playIndex;
        // The id sent is the video id, an underscore and the episode index: video X with
        // index 3 gives "X_3".
        String vodKey = cupDetailActivity.vod.getVodId() + "_" + playIndex;
        SourceViewModel sourceViewModel = cupDetailActivity.viewModel;
        try {
            String url = ch.qos.logback.classic.spi.k_2.apiBase() + "/api/app/downVod";
            HashMap map = SourceViewModel.commonParams();
            map.put("id", vodKey);
            // The common parameters plus id are turned into JSON, encrypted, and sent as the
            // single form field named data.
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedListCallback(sourceViewModel, 5));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null tells altResultData observers the request failed.
            sourceViewModel.altResultData.postValue(null);
        }
    }
}
