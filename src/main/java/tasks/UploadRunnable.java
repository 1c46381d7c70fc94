/*
 * Runs one compression job and reports it to the compressor's handler. It sends a start message
 * first, then exactly one outcome message, which carries either the compressed File or the caught
 * exception. All inputs are fixed at construction.
 */
package tasks;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import compress.ImageCompressor;
import compress.UploadItem;

/**
 * Compresses one picked image on a worker thread (the feedback screen queues one per image on
 * AsyncTask.SERIAL_EXECUTOR) and posts start, the resulting file or the error to the compressor's
 * handler. kind 1 is the one job the app queues: compress before upload.
 */
public final class UploadRunnable implements Runnable {
    public final ImageCompressor compressor;
    public final int kind;
    public final Context context;
    public final UploadItem item;

    public UploadRunnable(ImageCompressor compressor, int kind, Context context, UploadItem item) {
        this.compressor = compressor;
        this.kind = kind;
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        // Sent before the work starts; one handler processes messages in the order they were sent,
        // so START always comes ahead of its outcome.
        compressor.handler.sendEmptyMessage(ImageCompressor.MSG_START);
        // Only IOException and RuntimeException become MSG_ERROR; an Error escapes run, and then
        // no outcome message is posted.
        try {
            File file = compressor.compress(context, item);
            compressor.handler.sendMessage(compressor.handler.obtainMessage(ImageCompressor.MSG_SUCCESS, file));
        } catch (IOException | RuntimeException e) {
            compressor.handler.sendMessage(compressor.handler.obtainMessage(ImageCompressor.MSG_ERROR, e));
        }
    }
}
