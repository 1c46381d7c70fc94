/*
 * Plain static fields that stay null until App assigns them; AppDatabase reads context when it
 * opens the database.
 */
package downloadutil;

import android.content.Context;

import app.video.download.DownloadOptions;

/**
 * The application context and the download settings, set once by App for the download engine
 * and the app's database.
 */
public final class VideoDownloader {
    public static Context context;
    public static DownloadOptions options;
}
