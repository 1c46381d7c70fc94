/*
 * Builds one request by chaining addHeader, url and get on a builder, then sends it on the shared
 * OkHttpClient, either queued through async or blocking through isUrlAvailable. A url must be set
 * before either send, because building the request needs one. Each send builds from the same
 * builder again, so headers added earlier are sent on every later call.
 */
package okhttp3.dnsoverhttps;

import java.io.IOException;

import httpclient.HttpClientHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App code under an okhttp package name: a small GET helper over the shared client. async hands
 * the body, or the reason it failed, to the ICallBack on OkHttp's background thread; the callers
 * post to their views themselves and may block there (the splash probes each domain).
 */
public final class OkHttpUtils {
    private final Request.Builder request = new Request.Builder();

    public interface ICallBack {
        void onFailure(Call call, String errorMsg);

        void onSuccessful(Call call, String response);
    }

    public static OkHttpUtils builder() {
        return new OkHttpUtils();
    }

    public OkHttpUtils addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public OkHttpUtils url(String url) {
        request.url(url);
        return this;
    }

    public OkHttpUtils get() {
        request.get();
        return this;
    }

    private Call newCall() {
        return HttpClientHolder.Singleton.INSTANCE.okHttpClient.newCall(request.build());
    }

    public void async(final ICallBack callBack) {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null; valueOf turns that into the text "null" instead of
                // passing null on.
                callBack.onFailure(call, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The finally closes the response on every branch, including when the callback
                // throws.
                try {
                    if (response.isSuccessful()) {
                        String body;
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            // A body that fails partway through reading is reported as a failure,
                            // never as a success.
                            callBack.onFailure(call, String.valueOf(e.getMessage()));
                            return;
                        }
                        callBack.onSuccessful(call, body);
                    } else {
                        // A non-2xx reply reaches onFailure as, for example, "HTTP 404", without
                        // its body.
                        callBack.onFailure(call, "HTTP " + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Blocking: true when the URL answers 2xx. */
    public boolean isUrlAvailable() {
        // Any exception, including one from a missing url, counts as unavailable.
        try (Response response = newCall().execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
