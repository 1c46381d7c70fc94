/*
 * Three callbacks a transfer reports to; onFinished carries the byte count loaded at the end.
 */
package listener;

/**
 * Progress of one transfer: onProgress for a single file, onUpdate for a playlist's segments.
 */
public interface ProgressListener {
    void onProgress(long loaded, float progress, float speed, long total);

    void onUpdate(float progress, long loaded, int segmentTs, int totalTs, float speed);

    void onFinished(long loaded);
}
