/*
 * Turns progress callbacks for one download task into state changes on that task and posts them to
 * the downloader's handler. Progress and update callbacks set state 3 and send message 4. The
 * finish callback sets state 5, fills in the local file path and sends message 6. The task object
 * is changed in place, and that same instance is carried in every message.
 */
package app.video.download;

import java.io.File;

import listener.ProgressListener;
import model.DownloadTask;

public final class DownloadStateUpdater implements ProgressListener {
    public final VideoDownloader downloader;
    public final DownloadTask task;

    public DownloadStateUpdater(VideoDownloader downloader, DownloadTask task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public void onProgress(long loaded, float progress, float speed, long total) {
        // Ignores the callback once the task is cancelled, or frozen while in state 6, so a late
        // update cannot flip it back to state 3.
        if (task.cancelled || (task.state == 6 && task.frozen())) return;
        task.state = 3;
        task.progress = progress;
        task.speed = speed;
        task.downloadedBytes = loaded;
        task.totalBytes = total;
        downloader.handler.obtainMessage(4, task).sendToTarget();
    }

    @Override
    public void onUpdate(float progress, long loaded, int segmentTs, int totalTs, float speed) {
        if (task.cancelled || (task.state == 6 && task.frozen())) return;
        task.state = 3;
        task.progress = progress;
        task.speed = speed;
        task.downloadedBytes = loaded;
        // Segment counts are set only by this callback; onProgress sets totalBytes instead.
        task.segments = segmentTs;
        task.totalSegments = totalTs;
        downloader.handler.obtainMessage(4, task).sendToTarget();
    }

    @Override
    public void onFinished(long loaded) {
        // State 5 marks a finished download
        if (task.state == 5) {
            // The early return means a repeated finish callback posts no second message 6.
            return;
        }
        task.state = 5;
        task.downloadedBytes = loaded;
        task.finished = true;
        task.progress = 100.0f;
        // Type 1 gets a local playlist name. For example, baseName abc in dir /d gives
        // /d/abc_local.m3u8, while any other type gives /d/abc.video.
        if (task.type == 1) {
            task.localFilePath = task.dir + File.separator + task.baseName + "_local.m3u8";
            task.localFileName = task.baseName + "_local.m3u8";
        } else {
            task.localFilePath = task.dir + File.separator + task.baseName + ".video";
            task.localFileName = task.baseName + ".video";
        }
        downloader.handler.obtainMessage(6, task).sendToTarget();
        // Removes every queued message 4 from the handler, not only this task's, so no stale
        // progress is delivered after the finish message.
        downloader.handler.removeMessages(4);
    }
}
