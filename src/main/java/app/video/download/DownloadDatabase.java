/*
 * Serves as VideoDownloader's store field. The engine puts live tasks in taskMap and saves their
 * state through save() on its handler thread, and fetchAll rebuilds tasks from the table after a
 * restart. update() keeps a row that already conflicts, while save() replaces it. Deletion depends
 * on order: a task leaves taskMap before its later state messages run, and save() skips any task
 * that is not in taskMap.
 */
package app.video.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tool.AppUtils;
import downloaddb.DatabaseHelper;
import model.DownloadTask;
import observer.DownloadListObserver;

/**
 * The downloads the engine knows: the live tasks by taskId, their stored state in helper's
 * table, and the listeners the screens register. Start, pause and delete go to VideoDownloader.
 */
public final class DownloadDatabase {
    public DatabaseHelper helper;
    /**
     * Concurrent because pool threads, the handler thread and UI callers all use it; save() treats
     * presence here as meaning the task is live.
     */
    public final ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so report() can iterate on the main thread while screens add or remove
     * listeners.
     */
    public final List<DownloadListObserver> taskListeners = new CopyOnWriteArrayList<>();
    /** Told on the main thread about each finished task. */
    public AppUtils successListener;
    /** The engine's state handler; message 100 reports every known task to taskListeners. */
    public Handler handler;

    /**
     * Only as available as VideoDownloader's store field, and null until that field is set.
     */
    public static DownloadDatabase getInstance() {
        return VideoDownloader.getInstance().store;
    }

    public void startTask(DownloadTask task) {
        VideoDownloader.getInstance().startDownload(task);
    }

    public void pauseTask(DownloadTask task) {
        VideoDownloader.getInstance().pause(task);
    }

    /** Stops the task and removes its files and stored state. */
    public void deleteTask(DownloadTask task) {
        VideoDownloader downloader = VideoDownloader.getInstance();
        // Stop first: cancelling the call and dropping the running token makes the transfer quit
        // at its next check instead of writing into the directory deleted below.
        downloader.stop(task);
        // Once the task is out of taskMap, every later save() for it does nothing.
        taskMap.remove(task.taskId);
        downloader.deleteFiles(task);
        // After the state changes already queued, so none of them stores the task again.
        handler.post(new DeleteTask(downloader, task, 0));
    }

    /** deleteTask off the calling thread. */
    public void delete(DownloadTask task) {
        VideoDownloader downloader = VideoDownloader.getInstance();
        // Runs on the engine's fixed pool, so when every thread is busy with a transfer it waits
        // its turn.
        downloader.pool().execute(new DeleteTask(downloader, task, 1));
    }

    /** Stores a task the engine has not seen; the episode just added is started instead. */
    public void update(DownloadTask task) {
        if (task.firstItem) {
            task.firstItem = false;
            startTask(task);
            return;
        }
        // Gives the task its baseName and dir before it is stored, so its files can be found
        // later.
        VideoDownloader.getInstance().locate(task);
        // CONFLICT_IGNORE: if the table already holds a conflicting row, that row is kept as it
        // is.
        helper.getWritableDatabase().insertWithOnConflict(DatabaseHelper.TABLE, null, values(task), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Stores the state of a live task; a deleted one is not stored again. */
    void save(DownloadTask task) {
        if (taskMap.containsKey(task.taskId)) {
            // CONFLICT_REPLACE overwrites a conflicting row with this full snapshot.
            helper.getWritableDatabase().insertWithOnConflict(DatabaseHelper.TABLE, null, values(task), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static ContentValues values(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("video_url", task.url);
        values.put("title", task.title);
        values.put("group_name", task.groupName);
        values.put("state", task.state);
        values.put("error_code", task.errorCode);
        values.put("type", task.type);
        values.put("progress", task.progress);
        values.put("downloaded", task.downloadedBytes);
        values.put("total", task.totalBytes);
        values.put("segments", task.segments);
        values.put("total_segments", task.totalSegments);
        values.put("local_path", task.localFilePath);
        values.put("mime", task.mimeType);
        // Stamped at write time, so the update_time DESC query in fetchAll reads the most recently
        // written rows first.
        values.put("update_time", System.currentTimeMillis());
        return values;
    }

    /**
     * Adds the stored tasks to taskMap and returns all of them. A transfer that was cut off by the
     * end of the process is stored as running; it comes back pending, to be resumed.
     */
    ArrayList<DownloadTask> fetchAll() {
        try (Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE, null, null, null, null, null, "update_time DESC")) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndexOrThrow("video_url"));
                // A task already live in memory wins over its stored row, so calling fetchAll
                // again never replaces running tasks.
                if (taskMap.containsKey(url)) {
                    continue;
                }
                DownloadTask task = new DownloadTask(url, cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("group_name")));
                task.needsSave = false;
                task.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                // Example: a row saved with state 2 partway through a transfer loads as -1, the
                // same state startDownload sets.
                if (task.state >= 1 && task.state <= 4) {
                    task.state = -1;
                }
                // Only state 5 sets finished; every other stored state leaves it false.
                task.finished = task.state == 5;
                task.errorCode = cursor.getInt(cursor.getColumnIndexOrThrow("error_code"));
                task.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                task.progress = cursor.getFloat(cursor.getColumnIndexOrThrow("progress"));
                task.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("downloaded"));
                task.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total"));
                task.segments = cursor.getInt(cursor.getColumnIndexOrThrow("segments"));
                task.totalSegments = cursor.getInt(cursor.getColumnIndexOrThrow("total_segments"));
                task.localFilePath = cursor.getString(cursor.getColumnIndexOrThrow("local_path"));
                // The file name is the last part of the path: a local_path of /a/b/merged.mp4
                // gives merged.mp4, and a null path leaves it null.
                task.localFileName = task.localFilePath == null ? null : new File(task.localFilePath).getName();
                task.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime"));
                // baseName and dir are rebuilt from the url, because values() does not store them.
                VideoDownloader.getInstance().locate(task);
                taskMap.put(url, task);
            }
        }
        // Returns every task in taskMap, tasks already live before this call included, not only
        // the rows read now.
        return new ArrayList<>(taskMap.values());
    }
}
