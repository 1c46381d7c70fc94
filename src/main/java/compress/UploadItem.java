/*
 * Gives the compressor a path and a way to read the image; the default open reads the path as a
 * plain file, returning a new stream on each call that the caller must close.
 */
package compress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked image handed to the ImageCompressor before upload: where it lies and a stream of its
 * bytes.
 */
public abstract class UploadItem {

    public abstract String getPath();

    public InputStream open() throws IOException {
        return new FileInputStream(getPath());
    }
}
