/*
 * Holds shared threading helpers: a handler that posts to the main looper, and a single-thread
 * executor that runs submitted background tasks one at a time in the order they were submitted.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    //主线程的handler
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    //子线程
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
