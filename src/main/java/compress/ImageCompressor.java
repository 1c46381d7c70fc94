/*
 * Chooses per image whether to recompress, then decodes twice: a bounds-only pass for the size,
 * and a real pass at a power-of-two sample size. The result is written as a JPEG and the bitmap is
 * recycled whether or not the write succeeds. handleMessage runs on whatever looper the handler
 * uses and turns the three message codes into listener calls.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks a picked image before upload: a file larger than minCompressSize KB is decoded at a
 * sample size that brings its longer side to at most MAX_SIDE pixels and written as a JPEG into
 * targetDir (null: the app's cache folder "compressed"); a smaller file, or one that is no image,
 * is handed on as it is. Compression runs on a worker (UploadRunnable); start, result and error
 * reach the listener through handler, which has this class as its callback on the main looper.
 */
public final class ImageCompressor implements Handler.Callback {
    /**
     * what codes read by handleMessage: MSG_SUCCESS needs a File in obj, MSG_ERROR a Throwable.
     */
    public static final int MSG_START = 0;
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;
    /**
     * Longest side in pixels aimed for; sampleSize doubles until the longer side fits.
     */
    static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, out of 100, of the written file.
     */
    static final int QUALITY = 60;

    public String targetDir;
    /**
     * Size limit in KB; a file of exactly this size is still passed on unchanged.
     */
    public int minCompressSize;
    public ViewStateUtils listener;
    public Handler handler;

    /** Returns the file to upload: a compressed copy, or the original when it needs none. */
    public File compress(Context context, UploadItem item) throws IOException {
        File source = new File(item.getPath());
        // e.g. minCompressSize 200 keeps files of 204800 bytes or less; the long multiply keeps
        // large limits from overflowing int.
        if (source.length() <= minCompressSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, not the pixels.
        options.inJustDecodeBounds = true;
        decode(item, options);
        // When BitmapFactory cannot read the stream the size stays unset, so a file that is no
        // image is passed on as it is.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return source;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // The second decode opens a fresh stream, because the first pass used up its own.
        Bitmap bitmap = decode(item, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "compressed");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // e.g. "IMG_1.png" becomes "<current millis>_IMG_1.jpg"; the regex drops only the last
        // extension, and the timestamp keeps repeated compressions of one file apart.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Runs in finally, so the pixel memory is freed even if opening or writing the file
            // throws.
            bitmap.recycle();
        }
        return target;
    }

    /** The power of two the picture is divided by so that its longer side fits MAX_SIDE. */
    static int sampleSize(int width, int height) {
        int size = 1;
        // Integer division, e.g. 4000×3000: 4000 > 1280 gives 2, 2000 > 1280 gives 4, 1000 fits,
        // so 4; an image already within 1280 gets 1.
        while (Math.max(width, height) / size > MAX_SIDE) {
            size *= 2;
        }
        return size;
    }

    private static Bitmap decode(UploadItem item, BitmapFactory.Options options) throws IOException {
        // Opens and closes a new stream from the item on each call, so open() must return a fresh
        // stream every time.
        try (InputStream in = item.open()) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Without a listener every message is dropped.
        if (listener == null) {
            return false;
        }
        switch (message.what) {
            case MSG_START:
                listener.onStart();
                break;
            case MSG_SUCCESS:
                listener.onSuccess((File) message.obj);
                break;
            case MSG_ERROR:
                listener.onError((Throwable) message.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
