/*
 * Serves two roles, picked by the constructor used: confirming removal of a downloading list item,
 * and handling the end of a video merge. Both fields are typed Object and cast back in each
 * callback. The confirm path therefore needs the adapter-and-holder constructor, and the transform
 * callbacks need the path-and-callback constructor. Calling the other role's callbacks fails on
 * those casts.
 */
package app.video.download;

import android.util.Log;

import com.lorvivo.tv.ui.adapter.CupVodDownloadingAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;

import listener.DownloadCallback;
import app.ads2.AdErrorListener;
import model.DownloadTask;
import database.AppDatabase;

public final class MergeListener implements IVideoTransformListener, AdErrorListener {
    /**
     * Holds either the merged output path or the view holder, depending on which constructor ran.
     */
    public final Object outputPath;
    public final Object adapter;
    public final DownloadTask task;

    public MergeListener(CupVodDownloadingAdapter adapter, DownloadTask task, BaseViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.outputPath = holder;
    }

    public MergeListener(String path, DownloadCallback callback, DownloadTask task) {
        outputPath = path;
        adapter = callback;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        DownloadTask task = this.task;
        try {
            // Deletes the database record first, then removes the row at the holder's current
            // layout position, then notifies the downloader. An exception at any step is printed,
            // and the steps after it are skipped.
            int id = task.id;
            AppDatabase.getInstance().getVodRecordDao().deleteById(id);
            ((CupVodDownloadingAdapter) adapter).remove(((BaseViewHolder) outputPath).getLayoutPosition());
            VideoDownloader.getInstance().onMerged(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTransformProgress(float progress) {
    }

    @Override
    public void onTransformFinished() {
        String outputPath = (String) this.outputPath;
        Log.i("video_downloader", "VideoMerge onTransformFinished outputPath=" + outputPath);
        //merge function has completed, then delete other files, and left merged file
        DownloadTask task = this.task;

        // The task is rewritten as an mp4 of type 3 before the callback sees it.
        task.localFileName = "merged.mp4";
        task.localFilePath = outputPath;
        task.mimeType = "video/mp4";
        task.type = 3;
        ((DownloadCallback) adapter).onTaskChanged(task);

        File file = new File(outputPath).getParentFile();
        // Deletes each file in the output's directory whose path does not end in merged.mp4,
        // leaving only the merged file.
        for (File file1 : file.listFiles()) {
            if (!file1.getAbsolutePath().endsWith("merged.mp4")) {
                file1.delete();
            }
        }
    }

    @Override
    public void onTransformFailed(int err) {
        Log.i("video_downloader", "VideoMerge onTransformFailed err=" + err);
        // A failed merge removes any partial output file, then reports the task with its fields
        // left unchanged.
        File file = new File((String) outputPath);
        if (file.exists()) {
            file.delete();
        }
        ((DownloadCallback) adapter).onTaskChanged(task);
    }
}
