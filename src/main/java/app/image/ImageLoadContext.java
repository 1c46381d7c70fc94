/*
 * Bundles a bitmap pool, content resolver, decoder registry and header parser list into one
 * immutable set of references for image loading; nothing is copied, so the caller's list and pool
 * stay shared.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import app.cache.BitmapPool;
import app.cache.DefaultBitmapPool;

public final class ImageLoadContext {
    public final BitmapPool bitmapPool;
    public final ContentResolver contentResolver;
    public final DecoderRegistry decoderRegistry;
    public final List<ImageHeaderParser> headerParsers;

    /**
     * Parameters arrive in a different order from the fields.
     */
    public ImageLoadContext(ArrayList<ImageHeaderParser> headerParsers, DecoderRegistry decoderRegistry, DefaultBitmapPool bitmapPool, ContentResolver contentResolver) {
        this.decoderRegistry = decoderRegistry;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }
}
