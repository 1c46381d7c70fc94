/*
 * Receives the HTTP response for an APK download, streams the body into a file on external storage
 * and reports progress to an optional ProgressBar. It then posts an install task to the UI thread.
 * ShareHelper.downloading is a shared static flag. Every exit path of onFailure and onResponse
 * clears it, so another download can start afterwards.
 */
package app.dialog;

import android.app.Activity;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApkDownloadCallback implements Callback {
    public final AppCompatActivity activity;
    public final String downloadUrl;
    public final ProgressBar progressBar;
    /**
     * Divisor for the percentage in onResponse. It is not set in this class, so it keeps its value
     * of 0 unless another class writes it.
     */
    public long totalLength;

    public ApkDownloadCallback(
            ProgressBar progressBar,
            AppCompatActivity activity,
            String downloadUrl) {
        this.downloadUrl = downloadUrl;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call writes nothing and only releases the shared downloading flag.
        ShareHelper.downloading = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        InputStream inputStream = body.byteStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        int process = 0;
        // The file name is the last path segment of the URL. For example, "x/y/app.apk" gives
        // "app.apk". A URL ending in "/" gives an empty last segment, because split drops trailing
        // empty strings only when other segments remain.
        String[] split = downloadUrl.split("/");
        if (split != null) {
            String fileName = split[split.length - 1];
            // With no activity there is nowhere to run the UI tasks, so the body is never read and
            // the flag is released.
            if (activity == null) {
                ShareHelper.downloading = false;
                return;
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                File apkFile = new File(externalStorageDirectory, fileName);
                // Posted before the copy loop starts. It receives this callback and the body, so
                // it runs on the UI thread while bytes are being written here.
                activity.runOnUiThread(new ApkDownloadStartTask(5, this, body));
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(apkFile);
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        process += len;
                        // Bytes written so far as a percentage of totalLength. For example, 512 of
                        // 2048 gives 25. If totalLength is still 0, the float division gives
                        // infinity, and the int cast turns that into Integer.MAX_VALUE.
                        int progress = (int) (process * 1.0f / totalLength * 100);
                        if (null != progressBar) {
                            progressBar.setProgress(progress);
                        }
                    }
                } finally {
                    // The flag is cleared whether the copy loop finishes or throws.
                    ShareHelper.downloading = false;
                }
                fos.close();
                inputStream.close();
                if (activity == null) {
                    return;
                } else {
                    // The install task is queued only after both streams are closed, so it sees
                    // the finished file.
                    activity.runOnUiThread(new ApkInstallTask(6, apkFile, activity));
                }
            } else {
                // When external storage is not mounted, nothing is written and the flag is
                // released.
                ShareHelper.downloading = false;
            }
        }
    }
}
