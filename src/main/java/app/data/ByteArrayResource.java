/*
 * Wraps a byte array as a Glide Resource: get hands back the same array, getSize reports its
 * length in bytes, and recycle is empty, so nothing is pooled or released.
 */
package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource (byte[] bytes) {
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass () {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get () {
        return bytes;
    }

    @Override
    public final int getSize () {
        return bytes.length;
    }

    @Override
    public final void recycle () {
    }

}
