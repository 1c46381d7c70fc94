/*
 * Crops a bitmap to its centred square for Picasso: a bitmap that is already square comes back as
 * it is; any other is cut to the middle and the source is recycled.
 */
package image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for the invite QR code: keeps the centred square of the served image, so
 * the code fills its square view whatever margins the image has on the long side.
 */
public final class QrcodeTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        // Example: 300x400 gives size 300 and offsets (0, 50), which keeps rows 50 to 349.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Picasso wants the source recycled when a different bitmap is returned, and this check
        // keeps the returned bitmap alive.
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "qrcode";
    }
}
