/*
 * A Runnable that, only for type code 6, turns the APK file into a content URI and starts the
 * package-installer intent from the activity.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App task posted to the UI thread (type 6): a downloaded update APK is handed to the system
 * installer through the app's file provider.
 */
public final class ApkInstallTask implements Runnable {

    public final int type;
    public final File file;
    public final AppCompatActivity activity;

    public ApkInstallTask(int type, File file, AppCompatActivity activity) {
        this.type = type;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type != 6) {
            return;
        }
        // The authority must match a provider declared in the manifest, and the file must lie
        // under one of that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.lorvivo.tv.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
