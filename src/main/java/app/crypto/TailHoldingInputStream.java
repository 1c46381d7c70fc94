/*
 * Filters a byte-array input so that the last tailSize bytes of the underlying data never come out
 * of read. Each read fills the caller's array, then pulls up to tailSize fresh bytes into
 * tailBuffer, and fillTail moves the trailing bytes of the output back in front of them. Only when
 * the source reports end of input does read return -1, at which point tailBuffer holds the final
 * bytes and bufferedCount says how many are valid.
 */
package app.crypto;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Passes the underlying data through while always keeping the last
 * {@code tailSize} bytes back in {@code tailBuffer}.
 */
public final class TailHoldingInputStream extends FilterInputStream {
    /**
     * Number of valid held bytes, kept at the front of tailBuffer.
     */
    public int bufferedCount;
    /**
     * Once set, every later read returns -1 straight away.
     */
    public boolean eof;
    public final byte[] tailBuffer;
    public final int tailSize;

    public TailHoldingInputStream(ByteArrayInputStream inout, int tagLength) {
        super(inout);
        this.tailBuffer = new byte[tagLength];
        this.tailSize = tagLength;
    }

    // Moves the last bytes of b into the tail buffer and returns how many bytes of b remain as output
    public final int fillTail(byte[] b, int bytesToMove, int bufferedBytes, int startRead) {
        // Example with tailSize 16: with 10 bytes already held and 20 bytes output, room is 6, so
        // the last 6 output bytes move to the front of the tail and 14 bytes are returned as
        // output.
        int room = this.tailSize - bufferedBytes;
        int alreadyReadBytes = Math.max(0, bytesToMove - room) + startRead;
        int bytesToMoveToTail = Math.min(room, bytesToMove);
        if (bytesToMoveToTail > 0) {
            if (bufferedBytes > 0) {
                // Shifts the held bytes right so that the bytes taken from b go in front of them,
                // keeping the stream's byte order.
                System.arraycopy(this.tailBuffer, 0, this.tailBuffer, bytesToMoveToTail, bufferedBytes);
            }
            System.arraycopy(b, alreadyReadBytes, this.tailBuffer, 0, bytesToMoveToTail);
        }
        int totalBuffered = bytesToMoveToTail + bufferedBytes;
        this.bufferedCount = totalBuffered;
        return alreadyReadBytes - startRead;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        // The loop is needed because read can return 0 when every new byte went into the tail
        // while input has not yet ended.
        byte[] tempBuffer = new byte[1];
        int result = 0;
        while (result == 0) {
            result = read(tempBuffer, 0, 1);
        }
        if (result == -1) {
            return result;
        }
        return tempBuffer[0] & 0xff;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] b, int startRead, int len) throws IOException {
        int readResult = 0;
        if (this.eof) {
            return -1;
        }
        if (len == 0) {
            return 0;
        }
        while (readResult == 0) {
            // Held bytes fit in the caller's array: they go first, with fresh source bytes after
            // them, and the tail is then refilled from the source.
            if (len >= this.bufferedCount) {
                // Example with tailSize 16 and a 20-byte source, reading len 100: 20 bytes arrive,
                // the tail read hits end of input, and fillTail keeps the last 16, so read returns
                // 4.
                int read = this.in.read(b, startRead + this.bufferedCount, len - this.bufferedCount);
                if (read != -1) {
                    int alreadyReadBytes = this.bufferedCount;
                    if (alreadyReadBytes > 0) {
                        System.arraycopy(this.tailBuffer, 0, b, startRead, alreadyReadBytes);
                    }
                    int bytesToProcess = read + this.bufferedCount;
                    // The held bytes were already copied into b, so tailBuffer can be overwritten
                    // here.
                    int readFromTail = this.in.read(this.tailBuffer, 0, this.tailSize);
                    if (readFromTail == -1) {
                        this.eof = true;
                        readFromTail = 0;
                    }
                    readResult = fillTail(b, bytesToProcess, readFromTail, startRead);
                } else {
                    this.eof = true;
                    readResult = -1;
                }
            } else {
                // More bytes are held than the caller asked for: the oldest len go out, and the
                // rest shift to the front before the tail is topped up.
                int alreadyReadBytes2 = this.bufferedCount - len;
                System.arraycopy(this.tailBuffer, 0, b, startRead, len);
                System.arraycopy(this.tailBuffer, len, this.tailBuffer, 0, alreadyReadBytes2);
                int read2 = this.in.read(this.tailBuffer, alreadyReadBytes2, this.tailSize - alreadyReadBytes2);
                if (read2 != -1) {
                    readResult = fillTail(b, len, alreadyReadBytes2 + read2, startRead);
                } else {
                    // At end of input this undoes the copy, putting the len bytes back in front of
                    // the others so that the tail stays whole, and then reports -1.
                    System.arraycopy(this.tailBuffer, 0, this.tailBuffer, len, alreadyReadBytes2);
                    System.arraycopy(b, startRead, this.tailBuffer, 0, len);
                    this.eof = true;
                    readResult = -1;
                }
            }
        }
        return readResult;
    }
}
