/*
 * A Runnable that carries a type code, the download callback and the response body. run acts only
 * when the code is 5 and otherwise does nothing. It writes to the callback's totalLength and
 * progress bar, so it must run on the thread that owns those views.
 */
package app.dialog;

import android.view.View;

import okhttp3.ResponseBody;

/**
 * App task posted to the UI thread (type 5): an update download starts, so its callback takes the
 * download's length and shows its progress bar.
 */
public final class ApkDownloadStartTask implements Runnable {

    public final int type;
    public final ApkDownloadCallback callback;
    public final ResponseBody body;

    public ApkDownloadStartTask(int type, ApkDownloadCallback callback, ResponseBody body) {
        this.type = type;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        if (type == 5) {
            // contentLength returns -1 when the server sends no length.
            callback.totalLength = body.contentLength();
            if (callback.progressBar != null) {
                callback.progressBar.setMax(100);
                callback.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
