/*
 * Looks for the finished task in the fragment's downloading list by taskId and turns the matching
 * row into a VodRecord that also carries the local file path. The record is written through the
 * database's download dao, the adapter drops the row at its index, and a download-success event
 * goes out on the event bus. Only the first match is handled.
 */
package finish;

import android.text.TextUtils;

import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import database.AppDatabase;
import event.MessageEvent;
import model.DownloadTask;
import vod.VodRecord;

/**
 * On the main thread: a finished task's record gets its local file, its row leaves the
 * downloading list, and the downloaded list is told to reload.
 */
public final class UpdateTaskRunnable implements Runnable {
    public final CupDownloadingFragment fragment;
    public final DownloadTask task;

    public UpdateTaskRunnable(CupDownloadingFragment fragment, DownloadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        // Reads the fragment's live list and then changes its adapter, so this must run on the
        // main thread.
        ArrayList<DownloadTask> list = fragment.downloadingList;
        for (int i = 0; i < list.size(); i++) {
            DownloadTask row = list.get(i);
            // TextUtils.equals is null-safe and treats two null ids as equal.
            if (TextUtils.equals(row.taskId, task.taskId)) {
                VodRecord record = new VodRecord();
                // Every field comes from the row except filePath, which only the finished task
                // knows.
                record.setId(row.id);
                record.vodId = row.vodId;
                record.updateTime = row.updateTime;
                record.name = row.name;
                record.playFlag = row.playFlag;
                record.playNote = row.playNote;
                record.playUrl = row.playUrl;
                record.filePath = task.localFilePath;
                AppDatabase.getInstance().getVodRecordDao().insert(record);
                // Removes the row at i, the position where it was found.
                fragment.adapter.remove(i);
                MessageEvent event = new MessageEvent();
                event.type = "msg_type_download_success";
                EventBus.getDefault().post(event);
                // Stops at the first match; with no match nothing is written or posted.
                return;
            }
        }
    }
}
