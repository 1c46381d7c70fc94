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
    /** The folder each download gets its own directory in. */
    public String cacheRoot;
    /** Milliseconds. */
    public int readTimeout;
    public int connectTimeout;
    public boolean ignoreCertErrors;
    /** How many tasks download at the same time. */
    public int concurrentCount;
    /** Whether a finished playlist's segments are joined into one file. */
    public boolean mergeM3u8;
}
