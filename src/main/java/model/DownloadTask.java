/*
 * Mutable record of one episode download, shared by the engine and the downloading list. The
 * engine updates the state, progress and file fields, and TaskUpdateRunnable copies them onto the
 * list row with the same taskId. The constructor uses the url as taskId as well, so two tasks with
 * the same url are one task to the engine.
 */
package model;

/**
 * One episode download: the fields of its vodDownload record and the engine's state for it.
 * States: 0 new, -1 pending, 1 preparing, 2 started, 3 downloading, 5 finished, 6 error,
 * 7 paused, 8 out of space.
 */
public class DownloadTask {
    // from the vodDownload record
    public int id;
    public String vodId;
    public String name;
    public String playFlag;
    public String playNote;
    public String playUrl;
    public String filePath;
    public long updateTime;

    // the engine's state; the task is known to the engine by taskId, its url
    public String url;
    public String taskId;
    public String title;
    public String groupName;
    public int state;
    public int errorCode;
    /** 1 an m3u8 playlist kept as a local playlist, 2 a single file, 3 a playlist merged to one file. */
    public int type;
    public float progress;
    public float speed;
    public long downloadedBytes;
    public long totalBytes;
    public int segments;
    public int totalSegments;
    public String dir;
    public String baseName;
    public String localFilePath;
    public String localFileName;
    public String mimeType;
    public boolean finished;
    /** Set when the running transfer is stopped; its late callbacks are dropped. */
    public boolean cancelled;

    // list state
    public boolean selected;
    /** Set until the engine's store has seen this task. */
    public boolean needsSave = true;
    /** The episode just added from the detail screen; it starts by itself. */
    public boolean firstItem;

    public DownloadTask(String url, String title, String groupName) {
        this.url = url;
        // taskId is the key that TaskUpdateRunnable matches rows on.
        this.taskId = url;
        this.title = title;
        this.groupName = groupName;
    }

    /**
     * Reads only the finished flag, which does not follow state 5 by itself.
     */
    public boolean isFinished() {
        return finished;
    }

    /** An error with a code stays until the task is started again. */
    public boolean frozen() {
        // Any non-zero errorCode counts, whatever state holds.
        return errorCode != 0;
    }
}
