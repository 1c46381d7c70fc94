package app.crypto;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.OutputStream;

public final class EncryptingOutputStream extends OutputStream {
    public final byte[] chunkBuffer;
    public final int chunkSize;
    public final NativeGCMCipher cipher;
    public boolean closed = false;
    public final byte[] outBuffer;
    public final OutputStream out;

    /**
     * The chunkSize parameter only sizes chunkBuffer. The field always ends up 256, because
     * outBuffer is getCipherBlockSize() + 256 long; for example, a block size of 16 gives a
     * 272-byte outBuffer.
     */
    public EncryptingOutputStream(FixedBufferStream inout, NativeGCMCipher cipher, int chunkSize) {
        this.out = inout;
        this.cipher = cipher;
        this.chunkBuffer = new byte[chunkSize];
        int overhead = cipher.getCipherBlockSize();
        byte[] bArr = new byte[overhead + 256];
        this.chunkSize = bArr.length - overhead;
        this.outBuffer = bArr;
    }

    /**
     * encryptFinal() works on the whole chunkBuffer, which is then written in full. destroy() and
     * closing out happen even if that fails, and a second close only closes out.
     */
    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        OutputStream os = this.out;
        try {
            byte[] bArr = this.chunkBuffer;
            NativeGCMCipher gcmCipher = this.cipher;
            if (!this.closed) {
                this.closed = true;
                try {
                    gcmCipher.encryptFinal(bArr, bArr.length);
                    os.write(bArr);
                } finally {
                    gcmCipher.destroy();
                }
            }
        } finally {
            os.close();
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) throws IOException {
        if (b.length < off + len) {
            throw new ArrayIndexOutOfBoundsException(off + len);
        }
        int c = this.chunkSize;
        int div = len / c;
        int mod = len % c;
        int start = off;
        int i = 0;
        NativeGCMCipher nativeGCMCipher;
        byte[] bArr;
        OutputStream outputStream;
        while (true) {
            nativeGCMCipher = this.cipher;
            bArr = this.outBuffer;
            outputStream = this.out;
            if (i >= div) {
                break;
            }
            outputStream.write(bArr, 0, nativeGCMCipher.update(b, start, this.chunkSize, this.outBuffer, 0));
            start += this.chunkSize;
            i++;
        }
        if (mod > 0) {
            outputStream.write(bArr, 0, nativeGCMCipher.update(b, start, mod, this.outBuffer, 0));
        }
    }

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        byte[] oneCharStr = {(byte) b};
        write(oneCharStr, 0, 1);
    }
}
