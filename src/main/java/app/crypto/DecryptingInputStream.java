package app.crypto;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts in place as data is read. TailHoldingInputStream keeps the last tagLength bytes back so
 * they never reach cipher.update; those held bytes go to cipher.decryptFinal once input ends.
 */
public final class DecryptingInputStream extends InputStream {
    public final NativeGCMCipher cipher;
    public boolean finished = false;
    public byte[] skipBuffer;
    public final TailHoldingInputStream tailStream;

    public DecryptingInputStream(ByteArrayInputStream stream, NativeGCMCipher cipher, int tagLength) {
        this.tailStream = new TailHoldingInputStream(stream, tagLength);
        this.cipher = cipher;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.tailStream.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        InputStream stream = this.tailStream;
        try {
            finishDecryption();
        } finally {
            stream.close();
        }
    }

    /**
     * Runs only once, whether reached by end of input or by close. destroy() runs even when the tail
     * is short or decryptFinal() throws. Fewer than tagLength trailing bytes is an IOException.
     */
    public final void finishDecryption() throws IOException {
        NativeGCMCipher cipher = this.cipher;
        if (this.finished) {
            return;
        }
        this.finished = true;
        try {
            TailHoldingInputStream tailStream = this.tailStream;
            if (tailStream.bufferedCount != tailStream.tailSize) {
                throw new IOException("Not enough tail data");
            }
            byte[] bArr = tailStream.tailBuffer;
            cipher.decryptFinal(bArr, bArr.length);
        } finally {
            cipher.destroy();
        }
    }

    @Override // java.io.InputStream
    public final void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    /**
     * Single-byte read is not supported; callers must use the array forms.
     */
    @Override // java.io.InputStream
    public final int read() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.InputStream
    public final long skip(long byteCount) throws IOException {
        if (this.skipBuffer == null) {
            this.skipBuffer = new byte[256];
        }
        long totalBytesSkipped = 0;
        while (byteCount > 0) {
            int size = (int) Math.min(byteCount, 256L);
            int skipped = read(this.skipBuffer, 0, size);
            if (skipped < 0) {
                break;
            }
            totalBytesSkipped += skipped;
            byteCount -= skipped;
        }
        return totalBytesSkipped == 0 ? -1L : totalBytesSkipped;
    }

    @Override // java.io.InputStream
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Bytes in b are overwritten with their decrypted form, and the returned count is whatever
     * update reports. Reaching end of input finishes decryption before -1 is returned.
     */
    @Override // java.io.InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        if (b.length < off + len) {
            throw new ArrayIndexOutOfBoundsException(off + len);
        }
        int readCount = this.tailStream.read(b, off, len);
        if (readCount == -1) {
            finishDecryption();
            return -1;
        }
        return this.cipher.update(b, off, readCount, b, off);
    }
}
