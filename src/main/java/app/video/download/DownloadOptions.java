package app.video.download;

/**
 * Mutable settings and state holder whose public fields carry no checks.
 */
public final class DownloadOptions {
    public boolean finished;
    public int maxRetries;
    public int retryCount;
    public boolean paused;
    public int priority;
    public String path;
}
