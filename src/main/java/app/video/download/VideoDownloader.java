/*
 * startDownload claims a per-task token in running and queues download() on the pool. download()
 * picks the single-file or playlist path from the url's path or the response Content-Type, and
 * both paths report through a DownloadStateUpdater. Each transfer checks active() between chunks
 * and between segments, so stop() only has to drop the token and cancel the current Call. State
 * changes reach StateHandler as messages, so save() and report() run on one thread in the order
 * sent. options, store and handler must be set before the first start.
 */
package app.video.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import listener.DownloadCallback;
import model.DownloadTask;
import observer.DownloadListObserver;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine. Each task's url is fetched on a pool thread into its own directory under
 * options.cacheRoot: a single file with HTTP Range resume, or an m3u8 playlist whose segments are
 * fetched one by one and listed in a local playlist. State changes go through handler, which
 * stores them and tells the listeners of store on the main thread.
 */
public final class VideoDownloader implements DownloadCallback {
    /** A task's state changed; message 4 is progress, 6 a finished task, 100 a request to report all. */
    public static final int MSG_STATE = 1;
    public static final int MSG_PROGRESS = 4;
    public static final int MSG_FINISHED = 6;
    /**
     * This is how DownloadDatabase callers ask StateHandler to load the table and report every
     * task.
     */
    public static final int MSG_FETCH = 100;
    /** The playlist could not be read. */
    public static final int ERROR_PLAYLIST = 5001;
    /**
     * Every failure that is not a DownloadException gets this code.
     */
    public static final int ERROR_TRANSFER = 5000;

    private static VideoDownloader instance;

    public DownloadOptions options;
    public DownloadDatabase store;
    public Handler handler;

    /**
     * Every listener callback goes through this handler, so screens are only told on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** taskId to the token of its current transfer; a transfer stops once its token is gone. */
    private final Map<String, Object> running = new ConcurrentHashMap<>();
    /**
     * One monitor per taskId, never removed here, so successive transfers of the same task never
     * overlap on its files.
     */
    private final Map<String, Object> locks = new ConcurrentHashMap<>();
    /**
     * Holds the task's current HTTP call, replaced by each open(), so stop() can cancel whichever
     * request is in flight.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private ExecutorService pool;
    private OkHttpClient client;

    /**
     * Lazy singleton; synchronized so two first callers cannot build two engines.
     */
    public static synchronized VideoDownloader getInstance() {
        if (instance == null) {
            instance = new VideoDownloader();
        }
        return instance;
    }

    public synchronized ExecutorService pool() {
        if (pool == null) {
            // Sized once, from options.concurrentCount at first use; a count of 0 or less still
            // gives one thread, and later changes to the option are ignored.
            pool = Executors.newFixedThreadPool(Math.max(1, options.concurrentCount));
        }
        return pool;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            // Built lazily with the option timeouts in milliseconds, read once, so later changes
            // to the options do not apply.
            client = new OkHttpClient.Builder()
                    .connectTimeout(options.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(options.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /** Starts the task, or resumes it from the bytes and segments already on disk. */
    public void startDownload(DownloadTask task) {
        // locate and the taskMap entry come before the token check, so a repeated start of a
        // running task still refreshes its map entry before it returns.
        locate(task);
        store.taskMap.put(task.taskId, task);
        Object token = new Object();
        // putIfAbsent makes a second start of a running task do nothing, instead of starting a
        // second transfer on the same files.
        if (running.putIfAbsent(task.taskId, token) != null) {
            return;
        }
        task.errorCode = 0;
        task.finished = false;
        // Reset and announced as -1 before queueing, so the screens see the task waiting even
        // while every pool thread is busy.
        setState(task, -1);
        pool().execute(() -> download(task, token));
    }

    /** Stops the transfer; the files stay for a later resume. */
    public void pause(DownloadTask task) {
        stop(task);
        task.speed = 0;
        setState(task, 7);
    }

    /** Drops the task after its record was removed: transfer, files and stored state. */
    public void onMerged(DownloadTask task) {
        store.deleteTask(task);
    }

    /** A merge ended: the task now points at the merged file, or still at its playlist. */
    @Override
    public void onTaskChanged(DownloadTask task) {
        // finish runs on the handler thread, in order with the task's state messages already
        // queued.
        handler.post(() -> finish(task));
    }

    void stop(DownloadTask task) {
        // Dropping the token is what ends the transfer, because the download loops compare
        // active() against it.
        running.remove(task.taskId);
        task.cancelled = true;
        Call call = calls.remove(task.taskId);
        if (call != null) {
            call.cancel();
        }
    }

    /** Gives the task its directory and file base name, both from its url. */
    public void locate(DownloadTask task) {
        if (task.baseName == null) {
            // md5 of the url, so the same url always maps to the same directory and file names;
            // this is what lets a restart resume.
            task.baseName = md5(task.url);
        }
        if (task.dir == null) {
            task.dir = options.cacheRoot + File.separator + task.baseName;
        }
    }

    void deleteFiles(DownloadTask task) {
        locate(task);
        // listFiles returns null when the directory is missing; only its direct children are
        // removed before the directory itself.
        File[] files = new File(task.dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        new File(task.dir).delete();
    }

    private void setState(DownloadTask task, int state) {
        task.state = state;
        // Every state change becomes a MSG_STATE message, so saving and listener reports happen on
        // the handler thread in the order sent.
        handler.obtainMessage(MSG_STATE, task).sendToTarget();
    }

    private boolean active(DownloadTask task, Object token) {
        // Identity check: a newer start holds a new token, so an older transfer of the same task
        // sees itself as inactive.
        return running.get(task.taskId) == token;
    }

    private void download(DownloadTask task, Object token) {
        // A paused transfer may still be writing; the next one on the same files waits for it.
        Object lock = locks.computeIfAbsent(task.taskId, key -> new Object());
        synchronized (lock) {
            // The token may already be gone if the task was paused or deleted while this job
            // waited in the queue or on the lock.
            if (!active(task, token)) {
                return;
            }
            // Cleared only once this transfer holds the lock, after any stop() that set it.
            task.cancelled = false;
            DownloadStateUpdater listener = new DownloadStateUpdater(this, task);
            try {
                setState(task, 1);
                new File(task.dir).mkdirs();
                // Only the url path is checked, so a query string does not hide .m3u8; an
                // unparsable url throws here and ends as ERROR_TRANSFER.
                if (HttpUrl.get(task.url).encodedPath().endsWith(".m3u8")) {
                    downloadPlaylist(task, token, listener, fetchText(task, task.url));
                } else {
                    downloadFile(task, token, listener);
                }
            } catch (Exception e) {
                // stop() cancels the call, which can show up as an exception here; with the token
                // gone, that is not reported as a failure.
                if (active(task, token)) {
                    Log.w("video_downloader", "download failed: " + task.url, e);
                    String message = String.valueOf(e.getMessage());
                    // Disk-full errors are recognised only by their message text, and they get
                    // state 8 instead of 6.
                    boolean noSpace = message.contains("ENOSPC") || message.contains("No space left");
                    task.errorCode = e instanceof DownloadException ? ERROR_PLAYLIST : ERROR_TRANSFER;
                    task.speed = 0;
                    setState(task, noSpace ? 8 : 6);
                }
            } finally {
                // The two-argument remove drops only this transfer's own token, so a newer start
                // is not cleared.
                running.remove(task.taskId, token);
                calls.remove(task.taskId);
            }
        }
    }

    private Response open(DownloadTask task, String url, long from) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        // Range is sent only to resume; for example, 1,000 bytes on disk gives "bytes=1000-".
        if (from > 0) {
            request.header("Range", "bytes=" + from + "-");
        }
        Call call = client().newCall(request.build());
        // Registered before execute, so stop() can cancel a request that is still connecting.
        calls.put(task.taskId, call);
        return call.execute();
    }

    private void downloadFile(DownloadTask task, Object token, DownloadStateUpdater listener) throws Exception {
        File file = new File(task.dir, task.baseName + ".video");
        // A missing file has length 0, so a new download starts from byte zero.
        long loaded = file.length();
        try (Response response = open(task, task.url, loaded)) {
            ResponseBody body = response.body();
            String contentType = response.header("Content-Type", "");
            // A url without .m3u8 may still serve a playlist; its body is then handled as playlist
            // text.
            if (contentType.contains("mpegurl")) {
                downloadPlaylist(task, token, listener, body.string());
                return;
            }
            // 416: nothing is left after the bytes on disk.
            if (response.code() == 416 && loaded > 0) {
                listener.onFinished(loaded);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A server that ignores Range sends the whole file again.
            boolean append = response.code() == 206;
            // A 200 restarts the file: loaded drops to 0 and the stream below overwrites the file
            // instead of appending to it.
            if (!append) {
                loaded = 0;
            }
            // contentLength counts only what this response sends. Example: 1,000 bytes on disk and
            // 4,000 left give a total of 5,000, and 3,000 loaded shows as 60%; an unknown length
            // makes total -1 and progress 0.
            long total = body.contentLength() < 0 ? -1 : loaded + body.contentLength();
            task.type = 2;
            task.mimeType = contentType;
            setState(task, 2);
            long start = System.currentTimeMillis();
            long startBytes = loaded;
            // Starting at 0 means the first chunk always reports; after that, progress goes out at
            // most once every 200 ms.
            long reported = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write, so a stopped transfer leaves the bytes it wrote
                    // as the resume point for the next Range request.
                    if (!active(task, token)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    loaded += read;
                    long now = System.currentTimeMillis();
                    if (now - reported >= 200) {
                        reported = now;
                        float progress = total > 0 ? loaded * 100f / total : 0;
                        // Speed counts only the bytes of this transfer, not the bytes resumed from
                        // disk.
                        listener.onProgress(loaded, progress, speed(loaded - startBytes, start), total);
                    }
                }
            }
            // A transfer stopped after its last read does not report that it finished.
            if (active(task, token)) {
                listener.onFinished(loaded);
            }
        }
    }

    private String fetchText(DownloadTask task, String url) throws IOException {
        try (Response response = open(task, url, 0)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * Writes the local playlist (segments renamed 0.ts, 1.ts, ...; keys key0.key, ...) and fetches
     * the segments that are not on disk yet. A master playlist is followed to its first variant.
     */
    private void downloadPlaylist(DownloadTask task, Object token, DownloadStateUpdater listener, String text) throws Exception {
        String playlistUrl = task.url;
        // Text that does not begin with #EXTM3U throws DownloadException, which download() records
        // as ERROR_PLAYLIST.
        if (!text.startsWith("#EXTM3U")) {
            throw new DownloadException("not a playlist: " + task.url);
        }
        // A master playlist: its first non-comment line is the first variant, which is resolved
        // against the master url and fetched in its place; later variants are ignored.
        if (text.contains("#EXT-X-STREAM-INF")) {
            String variant = null;
            for (String line : text.split("\n")) {
                line = line.trim();
                if (variant == null && !line.isEmpty() && !line.startsWith("#")) {
                    variant = line;
                }
            }
            if (variant == null) {
                throw new DownloadException("no variant in " + task.url);
            }
            // The segment and key urls below resolve against the variant's url, not the master's.
            playlistUrl = resolve(playlistUrl, variant);
            text = fetchText(task, playlistUrl);
        }
        List<String> segments = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        StringBuilder local = new StringBuilder();
        for (String line : text.split("\n")) {
            line = line.trim();
            // uri + 5 skips the five characters URI=" to reach the value.
            int uri = line.indexOf("URI=\"");
            if (line.startsWith("#EXT-X-KEY") && uri >= 0) {
                int end = line.indexOf('"', uri + 5);
                keys.add(resolve(playlistUrl, line.substring(uri + 5, end)));
                // Example: #EXT-X-KEY:METHOD=AES-128,URI="k.bin" is fetched from k.bin and
                // rewritten to URI="key0.key", leaving the other attributes as they were.
                line = line.substring(0, uri + 5) + "key" + (keys.size() - 1) + ".key" + line.substring(end);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                segments.add(resolve(playlistUrl, line));
                // Example: the third segment line, whatever its url, becomes 2.ts in the local
                // playlist.
                line = (segments.size() - 1) + ".ts";
            }
            // Tag lines and blank lines are copied unchanged, so the local playlist keeps the
            // original's tags and order.
            local.append(line).append('\n');
        }
        if (segments.isEmpty()) {
            throw new DownloadException("no segments in " + task.url);
        }
        task.type = 1;
        task.mimeType = "application/x-mpegURL";
        // totalSegments also tells onFinished how many numbered files to merge.
        task.totalSegments = segments.size();
        // The local playlist is rewritten on every run, since its content depends only on the
        // fetched text.
        try (OutputStream out = new FileOutputStream(new File(task.dir, task.baseName + "_local.m3u8"))) {
            out.write(local.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Keys are fetched again on every run, before any segment, without checking whether they
        // are already on disk.
        for (int i = 0; i < keys.size(); i++) {
            fetchToFile(task, keys.get(i), new File(task.dir, "key" + i + ".key"));
        }
        setState(task, 2);
        long start = System.currentTimeMillis();
        long loaded = 0;
        long fetched = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (!active(task, token)) {
                return;
            }
            File file = new File(task.dir, i + ".ts");
            // Segments already present are skipped, so a playlist resumes one whole segment at a
            // time.
            if (!file.exists()) {
                fetchToFile(task, segments.get(i), file);
                // fetched counts only newly downloaded bytes, for the speed; loaded counts all of
                // them, for the size.
                fetched += file.length();
            }
            loaded += file.length();
            // Example: after segment index 2 of 10, progress is 3 * 100 / 10 = 30%, with 3
            // segments done.
            listener.onUpdate((i + 1) * 100f / segments.size(), loaded, i + 1, segments.size(), speed(fetched, start));
        }
        if (active(task, token)) {
            listener.onFinished(loaded);
        }
    }

    /** Written under a temporary name, so a file on disk is always a whole one. */
    private void fetchToFile(DownloadTask task, String url, File file) throws IOException {
        // The .tmp name is reused, so a part file left by a cut-off run is overwritten, not
        // appended to.
        File part = new File(file.getPath() + ".tmp");
        try (Response response = open(task, url, 0)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out);
            }
        }
        // renameTo reports failure by returning false rather than throwing, so its result is
        // checked here.
        if (!part.renameTo(file)) {
            throw new IOException("cannot rename " + part);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** Runs on handler's thread: the finished task is joined into one file first when mergeM3u8 asks. */
    void onFinished(DownloadTask task) {
        // Single-file tasks, and playlists when mergeM3u8 is off, skip the merge.
        if (task.type != 1 || !options.mergeM3u8) {
            finish(task);
            return;
        }
        String output = task.dir + File.separator + "merged.mp4";
        MergeListener listener = new MergeListener(output, this, task);
        // The merge joins the bytes of 0.ts, 1.ts and so on, in playlist order, into merged.mp4.
        try (OutputStream out = new FileOutputStream(output)) {
            for (int i = 0; i < task.totalSegments; i++) {
                try (InputStream in = new FileInputStream(new File(task.dir, i + ".ts"))) {
                    copy(in, out);
                }
                listener.onTransformProgress((i + 1) * 100f / task.totalSegments);
            }
        } catch (IOException e) {
            // A missing or unreadable segment stops the merge; only onTransformFailed(-1) is
            // called, and finish() is not called from here.
            listener.onTransformFailed(-1);
            return;
        }
        listener.onTransformFinished();
    }

    private void finish(DownloadTask task) {
        // The same save and report a state message gets, followed by the success listener on the
        // main thread.
        store.save(task);
        report(Collections.singletonList(task));
        mainHandler.post(() -> {
            if (store.successListener != null) {
                store.successListener.onUnsupportedEvent(task);
            }
        });
    }

    /** Tells the listeners of store on the main thread. */
    void report(List<DownloadTask> tasks) {
        // A copy of the list is posted, so later changes to the caller's list do not reach the
        // listeners.
        ArrayList<DownloadTask> list = new ArrayList<>(tasks);
        mainHandler.post(() -> {
            for (DownloadListObserver listener : store.taskListeners) {
                listener.onTasksChanged(list);
            }
        });
    }

    private static float speed(long bytes, long since) {
        // A floor of 1 ms avoids dividing by zero; for example, 500,000 bytes over 250 ms gives
        // 2,000,000 bytes per second.
        long millis = Math.max(1, System.currentTimeMillis() - since);
        return bytes * 1000f / millis;
    }

    private static String resolve(String base, String url) {
        return HttpUrl.get(base).resolve(url).toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the digest as a positive number, and %032x pads it with
            // leading zeros to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Fallback name if MD5 is unavailable: the url's hashCode as decimal text.
            return String.valueOf(text.hashCode());
        }
    }

    /** Handles the engine's messages on the download state thread. */
    public final class StateHandler extends Handler {
        /** Also serves store, whose callers send it message 100. */
        public StateHandler(Looper looper) {
            super(looper);
            // Links itself as store.handler only if store already exists when this handler is
            // built.
            if (store != null) {
                store.handler = this;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FETCH) {
                // fetchAll runs on this thread, so reading the table never overlaps the saves
                // handled here.
                report(store.fetchAll());
                return;
            }
            DownloadTask task = (DownloadTask) msg.obj;
            if (msg.what == MSG_FINISHED) {
                onFinished(task);
                return;
            }
            // Any other message, MSG_STATE or MSG_PROGRESS included, saves the task and reports it
            // alone.
            store.save(task);
            report(Collections.singletonList(task));
        }
    }
}
