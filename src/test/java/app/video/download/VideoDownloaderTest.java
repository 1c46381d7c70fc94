/*
 * Wires the video download engine by hand: options with a cache root under the app's files dir and
 * two concurrent downloads, a DownloadDatabase on a DatabaseHelper, and a StateHandler on its own
 * HandlerThread. Store listeners record every reported task state and each finished task, and
 * await polls those lists while it runs the main looper. One test pauses a plain file mid-transfer
 * and resumes it with a Range request; the other fetches an HLS playlist, skips a segment already
 * on disk and checks the local playlist it writes.
 */
package app.video.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.os.HandlerThread;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.tool.AppUtils;
import downloaddb.DatabaseHelper;
import model.DownloadTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The engine wired as App wires it, downloading from a small HTTP server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoDownloaderTest {
    private HttpServer server;
    private String base;
    /**
     * The server's handler threads append to this list, so it is synchronized; the tests read it
     * to prove that a path was never requested.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> states = new ArrayList<>();
    private final List<DownloadTask> succeeded = new ArrayList<>();
    private DownloadDatabase store;

    @Before
    public void setUp() throws IOException {
        // Port 0 asks for any free loopback port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        DownloadOptions options = new DownloadOptions();
        options.cacheRoot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download").getAbsolutePath();
        options.readTimeout = 20000;
        options.connectTimeout = 20000;
        options.concurrentCount = 2;
        // This sets the static context of downloadutil.VideoDownloader, a different class from the
        // app.video.download VideoDownloader configured next.
        downloadutil.VideoDownloader.context = RuntimeEnvironment.getApplication();
        // Each test replaces options, store and handler on the instance that getInstance returns.
        VideoDownloader controller = VideoDownloader.getInstance();
        controller.options = options;
        store = new DownloadDatabase();
        // The helper's table is counted later to prove that a deleted task leaves no row.
        store.helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "video_download_info.db", null, 5);
        controller.store = store;
        // State changes run on this thread and not on the main looper, so await has to sleep in
        // real time as well as idle the main looper.
        HandlerThread stateThread = new HandlerThread("Video_download_state_thread");
        stateThread.start();
        controller.handler = controller.new StateHandler(stateThread.getLooper());

        // Every state in each reported task list is appended in order; in these tests 7 is the
        // state after pauseTask, 5 the state after success and 6 the state of a failed playlist.
        store.taskListeners.add(tasks -> {
            for (Object task : tasks) {
                states.add(((DownloadTask) task).state);
            }
        });
        store.successListener = new AppUtils() {
            @Override
            public void onUnsupportedEvent(DownloadTask task) {
                succeeded.add(task);
            }
        };
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each round so
     * posted callbacks run; the last assert fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Each served path first records its request path and then answers 200 with the whole body.
     */
    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            send(exchange, 200, body, 0);
        });
    }

    /**
     * Sends body from offset from to its end, and the declared length matches the bytes written:
     * 300000 bytes from 150000 send 150000.
     */
    private static void send(HttpExchange exchange, int code, byte[] body, int from) throws IOException {
        exchange.sendResponseHeaders(code, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
    }

    @Test
    public void fileDownloadPausesAndResumesFromTheBytesOnDisk() throws Exception {
        // A fixed seed gives the same 300000 bytes on every run; half is 150000.
        byte[] video = new byte[300_000];
        new Random(1).nextBytes(video);
        int half = video.length / 2;
        CountDownLatch released = new CountDownLatch(1);
        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        server.createContext("/ep1.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (range != null) {
                // For "bytes=150000-" this skips the six characters of "bytes=" and drops the
                // trailing dash, which gives 150000.
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                // For that example the header is "bytes 150000-299999/300000", sent with 206 and
                // the remaining 150000 bytes.
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (video.length - 1) + "/" + video.length);
                send(exchange, 206, video, from);
                return;
            }
            // The first answer stops after half of the file until the test has paused.
            exchange.sendResponseHeaders(200, video.length);
            OutputStream out = exchange.getResponseBody();
            out.write(video, 0, half);
            out.flush();
            try {
                // Blocks this server thread until the test has paused; if the client has gone by
                // then, the write fails and the exchange is closed.
                released.await();
                out.write(video, half, video.length - half);
                out.close();
            } catch (Exception ignored) {
                exchange.close();
            }
        });
        DownloadTask task = new DownloadTask(base + "/ep1.mp4", "Show EP1", "7 line1");
        store.startTask(task);
        // task.dir stays null until the engine sets it, so it is checked before the file, baseName
        // plus .video, is measured.
        await(() -> task.dir != null && new File(task.dir, task.baseName + ".video").length() == half);

        // Pausing before the server is released means the rest of the first answer never reaches
        // the file, which stays at half.
        store.pauseTask(task);
        released.countDown();
        await(() -> states.contains(7));
        assertEquals(7, task.state);
        assertEquals(half, new File(task.dir, task.baseName + ".video").length());

        // The second start must ask for the bytes after the file's length; ranges.get(0) is the
        // text "null" because the first request carried no Range.
        store.startTask(task);
        await(() -> succeeded.contains(task));
        assertEquals(5, task.state);
        assertEquals("bytes=" + half + "-", ranges.get(1));
        assertEquals(new File(task.dir, task.baseName + ".video").getPath(), task.localFilePath);
        assertArrayEquals(video, Files.readAllBytes(new File(task.localFilePath).toPath()));
        // The pause state was reported before the final success state.
        assertTrue(states.indexOf(7) < states.lastIndexOf(5));

        // Deleting drops the files and the stored row.
        store.deleteTask(task);
        // Deletion is confirmed by the table's row count reaching zero and then by the task
        // directory being gone.
        await(() -> DatabaseUtils.queryNumEntries(store.helper.getReadableDatabase(), DatabaseHelper.TABLE) == 0);
        assertFalse(new File(task.dir).exists());
    }

    @Test
    public void playlistSegmentsAreFetchedOnceAndListedInTheLocalPlaylist() throws Exception {
        // Segments 0 and 2 are relative to /vod/, and segment 1 is an absolute URL on another
        // path.
        String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\n"
                + base + "/other/seg1.ts\n#EXTINF:10,\nseg2.ts\n#EXT-X-ENDLIST\n";
        serve("/vod/index.m3u8", playlist.getBytes(StandardCharsets.UTF_8));
        serve("/vod/seg0.ts", new byte[]{0});
        serve("/other/seg1.ts", new byte[]{1, 1});
        serve("/vod/seg2.ts", new byte[]{2, 2, 2});
        DownloadTask task = new DownloadTask(base + "/vod/index.m3u8", "Show EP2", "7 line1");
        // locate sets task.dir before the start, so the test can put 0.ts there in advance.
        VideoDownloader.getInstance().locate(task);
        // A segment already on disk is kept, not fetched again.
        new File(task.dir).mkdirs();
        Files.write(new File(task.dir, "0.ts").toPath(), new byte[]{0});

        store.startTask(task);
        await(() -> succeeded.contains(task));
        // type 1 is what the engine set for this playlist task, and totalSegments counts its three
        // EXTINF entries.
        assertEquals(1, task.type);
        assertEquals(3, task.totalSegments);
        // seg0.ts is absent from requests because 0.ts already held its single byte.
        assertFalse(requests.contains("/vod/seg0.ts"));
        assertEquals(new File(task.dir, task.baseName + "_local.m3u8").getPath(), task.localFilePath);
        String local = new String(Files.readAllBytes(new File(task.localFilePath).toPath()), StandardCharsets.UTF_8);
        // Every tag line is kept and each segment URI, relative or absolute, becomes its index
        // followed by .ts.
        assertEquals("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n0.ts\n#EXTINF:10,\n1.ts\n#EXTINF:10,\n2.ts\n#EXT-X-ENDLIST\n", local);
        assertArrayEquals(new byte[]{1, 1}, Files.readAllBytes(new File(task.dir, "1.ts").toPath()));
        assertArrayEquals(new byte[]{2, 2, 2}, Files.readAllBytes(new File(task.dir, "2.ts").toPath()));

        // A playlist without segments ends in the playlist error the list offers to delete.
        serve("/empty.m3u8", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        DownloadTask empty = new DownloadTask(base + "/empty.m3u8", "Show EP3", "7 line1");
        store.startTask(empty);
        // A playlist with no EXTINF entries ends in state 6 with this error code.
        await(() -> empty.state == 6);
        assertEquals(VideoDownloader.ERROR_PLAYLIST, empty.errorCode);
    }
}
