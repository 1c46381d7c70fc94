/*
 * Posted for each engine update. run finds the list row with the same taskId and copies the engine
 * fields onto it, leaving the row's record fields and list flags alone, so a selection survives
 * the update. Only the first matching row changes, and a task no longer in the list is ignored.
 */
package progress;

import android.text.TextUtils;

import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;

import java.util.ArrayList;

import model.DownloadTask;

/**
 * On the main thread: copies the engine's state of a task into the downloading list's row with
 * the same taskId and redraws that row.
 */
public final class TaskUpdateRunnable implements Runnable {
    public final CupDownloadingFragment fragment;
    public final DownloadTask task;

    public TaskUpdateRunnable(CupDownloadingFragment fragment, DownloadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        ArrayList<DownloadTask> list = fragment.downloadingList;
        for (int i = 0; i < list.size(); i++) {
            DownloadTask row = list.get(i);
            // TextUtils.equals is null-safe, so two rows with a null taskId also match.
            if (TextUtils.equals(row.taskId, task.taskId)) {
                row.state = task.state;
                row.errorCode = task.errorCode;
                row.type = task.type;
                row.progress = task.progress;
                row.speed = task.speed;
                row.downloadedBytes = task.downloadedBytes;
                row.totalBytes = task.totalBytes;
                row.segments = task.segments;
                row.totalSegments = task.totalSegments;
                row.localFilePath = task.localFilePath;
                row.localFileName = task.localFileName;
                row.finished = task.finished;
                // Redraws only this position, not the whole list.
                fragment.adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
