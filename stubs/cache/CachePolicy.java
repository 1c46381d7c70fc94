/*
 * Small replacement of OkGo (com.lzy.okgo, not served): a cache policy runs a request over the
 * shared OkHttpClient on a background thread, reading OkHttp's HTTP cache as its mode says, and
 * hands the body or the error to the callback on the main thread.
 */
package cache;

import android.os.Handler;
import android.os.Looper;

import com.google.common.primitives.b_2;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import net.CallbackResult;

import okhttp3.CacheControl;
import okhttp3.Response;

public abstract class CachePolicy<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Request<T, ? extends Request> request;

    public CachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /** Starts the request; the callback hears of it on the main thread. */
    public final void requestAsync(final b_2 callback) {
        request.getClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                CachePolicy.this.run(callback);
            }
        });
    }

    /** Runs on a background thread: fetch as the policy says and deliver. */
    protected abstract void run(b_2 callback);

    /** One blocking exchange; cacheControl null leaves the request's own headers. */
    protected final CallbackResult<String> fetch(CacheControl cacheControl, b_2 callback) {
        okhttp3.Request raw = request.generateRequest();
        if (cacheControl != null) {
            raw = raw.newBuilder().cacheControl(cacheControl).build();
        }
        try (Response response = request.getClient().newCall(raw).execute()) {
            if (!response.isSuccessful()) {
                return new CallbackResult<>(null, new IOException("HTTP " + response.code() + " " + raw.url()));
            }
            return new CallbackResult<>(callback.convertResponse(response), null);
        } catch (Throwable e) {
            return new CallbackResult<>(null, e);
        }
    }

    /**
     * The callback hears only of success or error; OkGo's callbacks also get onStart and onFinish,
     * which this stub never calls.
     */
    protected final void deliver(final b_2 callback, final CallbackResult<String> result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (result.error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
