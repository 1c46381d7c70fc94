/*
 * Wraps a byte-array output stream whose initial capacity is fixed by the caller, and hands back
 * its internal buffer only when the written byte count fills that buffer exactly.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class FixedBufferStream extends ByteArrayOutputStream {
    public FixedBufferStream(int bufferLength) {
        super(bufferLength);
    }

    public final byte[] getExactBytes() throws IOException {
        byte[] bArr = this.buf;
        // A count below the buffer length, or a buffer that grew past it, is an IOException, and
        // nothing is copied.
        if (bArr.length != this.count) {
            throw new IOException("Size supplied is too small");
        }
        return bArr;
    }
}
