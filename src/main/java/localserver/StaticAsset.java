/*
 * Serves one raw resource of the app. Each read opens the resource by its id and copies all of it
 * into a new byte array in 8 KB chunks, so every request reads it again.
 */
package localserver;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A raw resource of the app served under a path.
 */
public class StaticAsset extends WebResource {
    public final Context context;
    public final int resId;

    public StaticAsset(Context context, String path, int resId, String mimeType) {
        super(path, mimeType);
        this.context = context;
        this.resId = resId;
    }

    @Override
    public byte[] read() throws IOException {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream; a short read partway through is
            // normal and simply loops again.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
