/*
 * Shows downloads still in progress: records with no local file become DownloadTask rows, and the
 * fragment then hooks into DownloadDatabase to follow their progress. taskListener receives
 * batches of changed tasks, posts row updates to the UI thread and restarts tasks in state -1 or
 * 1. downloadSuccessListener and the finished branch of taskListener both hand completed tasks to
 * UpdateTaskRunnable. The listener is added in initView and removed in onDestroy, so batches stop
 * reaching the fragment once it is destroyed.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupVodDownloadingAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.callback.DeleteSelectedClickListener;
import app.callback.DownloadItemClickListener;
import app.callback.SelectAllClickListener;

import app.tool.AppUtils;

import app.video.download.DownloadDatabase;

import progress.TaskUpdateRunnable;

import finish.UpdateTaskRunnable;

import java.util.ArrayList;

import observer.DownloadListObserver;

import model.DownloadTask;

import vod.VodRecord;

import database.AppDatabase;

public class CupDownloadingFragment extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public TextView selectAllView;
    public TextView deleteView;

    public CupVodDownloadingAdapter adapter;
    public final ArrayList<DownloadTask> downloadingList = new ArrayList<>();

    public long lastRefreshTime;
    /**
     * Copied onto the task built from the first database record; it is false unless it is set
     * before initView runs.
     */
    public boolean firstItemFlag;

    public SourceViewModel sourceViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_downloading;
    }

    @Override
    public final void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_downloading_list);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        deleteView = (TextView) findViewById(R.id.tv_del);

        bottomLayout.setVisibility(View.GONE);

        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        adapter = new CupVodDownloadingAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setEmptyView(noDataView);
        adapter.setOnItemClickListener(new DownloadItemClickListener(this));
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        deleteView.setOnClickListener(new DeleteSelectedClickListener(this));

        if (sourceViewModel == null) {
            sourceViewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        }

        ArrayList<VodRecord> vodRecords = AppDatabase.getInstance().getVodRecordDao().getAll();
        downloadingList.clear();
        // records without a local file are listed as still downloading
        for (int i = 0; i < vodRecords.size(); i++) {
            VodRecord itemRecord = vodRecords.get(i);
            if (TextUtils.isEmpty(itemRecord.filePath)) {
                // Unlike the downloaded list, the title and flag passed to the constructor are
                // joined strings. A record named "Show" with note "Ep 2" gives "Show Ep 2", and
                // vod id 15 with flag "m3u8" gives "15 m3u8".
                DownloadTask task = new DownloadTask(itemRecord.playUrl, itemRecord.name + " " + itemRecord.playNote, itemRecord.vodId + " " + itemRecord.playFlag);
                task.id = itemRecord.getId();
                task.updateTime = itemRecord.updateTime;
                task.vodId = itemRecord.vodId;
                task.name = itemRecord.name;
                task.filePath = itemRecord.filePath;
                task.playFlag = itemRecord.playFlag;
                task.playUrl = itemRecord.playUrl;
                task.playNote = itemRecord.playNote;
                // i indexes the full record list, so the flag is applied only when record 0 is
                // itself unfinished; if record 0 has a file, no task gets the flag.
                if (i == 0) {
                    task.firstItem = firstItemFlag;
                }
                // downloadingList is cleared before this loop and appended to here.
                downloadingList.add(task);
            }
        }

        adapter.setNewData(downloadingList);

        // The listener is registered before message 100 is sent to the manager's handler, so task
        // updates that follow can already reach this fragment. successListener is a single field,
        // so the last fragment to set it receives the success callbacks.
        DownloadDatabase manager = DownloadDatabase.getInstance();
        manager.taskListeners.add(taskListener);
        manager.handler.obtainMessage(100).sendToTarget();
        DownloadDatabase.getInstance().successListener = downloadSuccessListener;
    }

    public final DownloadListObserver taskListener = new DownloadListObserver() {
        @Override
        public final void onTasksChanged(ArrayList updateTaskList) {
            // The raw list is cast to DownloadTask elements. All UI work goes through
            // runOnUiThread, so the callback itself may arrive on any thread.
            for (DownloadTask item : (ArrayList<DownloadTask>) updateTaskList) {
                Log.w("999999999999999999", "item.getTaskState()----" + item.state);
                // A task counts as done only when it is finished and also has a local file path; a
                // finished task without a path falls into the else branch and is handled as a
                // progress update.
                if (item.isFinished() && !TextUtils.isEmpty(item.localFilePath)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new UpdateTaskRunnable(CupDownloadingFragment.this, item));
                    }
                }
                else {
                    updateTaskItem(CupDownloadingFragment.this, item);
                    // Tasks in state -1 or 1 are passed back to startTask after their row is
                    // refreshed.
                    if (item.state == -1 || item.state == 1) {
                        DownloadDatabase.getInstance().startTask(item);
                    }
                }
            }
        }
    };

    public static void updateTaskItem(CupDownloadingFragment fragment, DownloadTask task) {
        // With no attached activity the update is dropped, so a detached fragment never posts to
        // the UI thread.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TaskUpdateRunnable(fragment, task));
        }
    }


    public final AppUtils downloadSuccessListener = new AppUtils() {
        @Override
        public final void onUnsupportedEvent(DownloadTask item) {
            Log.w("CupDownloadingFragment", "onDownloadSuccess: " + item);
            // Uses the same completion test as taskListener, so a success callback for a task
            // without a local path changes nothing.
            if (item.isFinished() && !TextUtils.isEmpty(item.localFilePath)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new UpdateTaskRunnable(CupDownloadingFragment.this, item));
                }
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DownloadDatabase.getInstance().taskListeners.remove(taskListener);
    }
}
