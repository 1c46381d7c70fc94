/*
 * Lists finished downloads by reading every VodRecord from the local database and keeping only
 * those that have a file path. Each kept record becomes a DownloadTask, shown in an adapter with
 * an empty-state view. The list is rebuilt in loadDownloadedList at start-up and again whenever
 * EventBus delivers a download-success message. The select-all and delete buttons get listeners
 * that receive this fragment.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupVodDownloadedAdapter;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeleteSelectedDownloadsClickListener;
import app.callback.DownloadedItemClickListener;
import app.callback.SelectAllDownloadedClickListener;

import model.DownloadTask;

import vod.VodRecord;

import database.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

public class CupDownloadedFragment extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public TextView selectAllView;
    public TextView deleteView;

    public CupVodDownloadedAdapter adapter;
    /**
     * Final so the adapter and the listeners that receive this fragment keep seeing the same list
     * object; its contents are replaced, never the reference.
     */
    public final ArrayList<DownloadTask> downloadedList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_downloaded;
    }

    @Override
    public final void initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = (RecyclerView) findViewById(R.id.rv_downloaded_list);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        deleteView = (TextView) findViewById(R.id.tv_del);

        bottomLayout.setVisibility(View.GONE);

        // Inflated without a parent and handed to the adapter, which shows it while the list is
        // empty.
        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        adapter = new CupVodDownloadedAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setEmptyView(noDataView);
        adapter.setOnItemClickListener(new DownloadedItemClickListener(this));
        selectAllView.setOnClickListener(new SelectAllDownloadedClickListener(this));
        deleteView.setOnClickListener(new DeleteSelectedDownloadsClickListener(this));

        loadDownloadedList();
    }

    public final void loadDownloadedList() {
        ArrayList<VodRecord> records = AppDatabase.getInstance().getVodRecordDao().getAll();
        ArrayList<DownloadTask> list = new ArrayList<>();
        // only records that have a local file are listed here
        for (VodRecord i : records) {
            if (!TextUtils.isEmpty(i.filePath)) {
                // The constructor receives url, note and flag, and the same values are written to
                // the fields again along with id, vod id, time, name and path.
                DownloadTask task = new DownloadTask(i.playUrl, i.playNote, i.playFlag);
                task.id = i.getId();
                task.vodId = i.vodId;
                task.updateTime = i.updateTime;
                task.name = i.name;
                task.filePath = i.filePath;
                task.playFlag = i.playFlag;
                task.playUrl = i.playUrl;
                task.playNote = i.playNote;
                list.add(task);
            }
        }

        // The new rows are built in a local list first and then copied into downloadedList, so the
        // list the adapter holds is emptied and refilled in one step. If no record has a file, the
        // adapter shows the no-data view.
        downloadedList.clear();
        downloadedList.addAll(list);
        adapter.setNewData(downloadedList);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the reload can touch the adapter directly; message types other
     * than download success are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        switch (event.type) {
            case "msg_type_download_success":
                loadDownloadedList();
                break;
            default:
                break;
        }
    }
}
