/*
 * Lets Glide reread one ByteBuffer: rewindAndGet resets its position to zero and returns that same
 * buffer. The Factory builds one rewinder per buffer, and cleanup does nothing.
 */
package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass () {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public final DataRewinder<ByteBuffer> build (ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

    }

    @Override
    public final void cleanup () {}

    public ByteBufferRewinder (ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public final ByteBuffer rewindAndGet () throws IOException {
        // Only the position is reset and the limit stays, so a 100-byte buffer read to its limit
        // becomes readable again from 0 to 100.
        ByteBuffer b = buffer;
        ((Buffer) b).position(0);
        return b;
    }

}
