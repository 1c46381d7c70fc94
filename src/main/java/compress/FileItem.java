/*
 * Wraps a File for the compressor; getPath gives its absolute path, and the inherited open() reads
 * from that path.
 */
package compress;

import java.io.File;

/** A picked image that is a file on this device. */
public final class FileItem extends UploadItem {
    public final File file;

    public FileItem(File file) {
        this.file = file;
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }
}
