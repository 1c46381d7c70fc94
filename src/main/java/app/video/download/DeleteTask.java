/*
 * Deletes one download task's stored data, with the storage path chosen by the action code fixed
 * at construction. Action 0 removes the rows of the video_download_info table whose video_url
 * matches the task's url, inside a database transaction. Any other action hands the task to the
 * downloader store's deleteTask.
 */
package app.video.download;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import downloaddb.DatabaseHelper;
import model.DownloadTask;

public final class DeleteTask implements Runnable {
    public final int action;
    public final DownloadTask task;
    public final VideoDownloader downloader;

    public DeleteTask(VideoDownloader downloader,
               DownloadTask task, int action) {
        this.action = action;
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public void run() {
        // Every action except 0 takes the default branch, so action 1 and action -1 both call
        // deleteTask.
        switch (action) {
            default:
                downloader.store.deleteTask(task);
                break;
            case 0:
                // Remove the stored record of this task by its url
                SQLiteDatabase database = ((DatabaseHelper) downloader.store.helper).getWritableDatabase();
                if (database != null) {
                    // If setTransactionSuccessful is never reached, endTransaction in the finally
                    // block rolls the delete back. A failed delete then leaves the table unchanged
                    // and is only logged.
                    database.beginTransaction();
                    try {
                        database.delete("video_download_info", "video_url = ? ",
                                new String[]{task.url});
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.w("video_downloader", "deleteDownloadItemByUrl failed, exception = " + e.getMessage());
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }
}
