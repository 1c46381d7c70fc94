/*
 * A plain class rather than an interface, so a listener subclass overrides only the callbacks it
 * needs and inherits empty ones for the rest.
 */
package compress;

import java.io.File;

/**
 * What the ImageCompressor tells on the main thread: it started, the compressed file, or why it
 * failed. Each step does nothing unless a screen overrides it.
 */
public class ViewStateUtils {

    public void onStart() {
    }

    /**
     * Receives either the compressed copy or the original file when no compression was needed.
     */
    public void onSuccess(File file) {
    }

    public void onError(Throwable error) {
    }
}
