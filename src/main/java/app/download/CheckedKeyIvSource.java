/*
 * Wraps a KeyIvSource and checks what it returns against the CryptoConfig. loadPrimary checks the
 * IV length and loadSecondary checks the key length, and each array that fits is passed on as
 * returned.
 */
package app.download;

import app.video.source.DataSource;
import com.facebook.crypto.CryptoConfig;
import data.ReadException;
import keys.KeyIvSource;

// 检查密钥和向量的源
public final class CheckedKeyIvSource implements DataSource {

    public final DataSource source;
    public final CryptoConfig params;

    public CheckedKeyIvSource(KeyIvSource source, CryptoConfig params) {
        this.source = source;
        this.params = params;
    }

    @Override
    public final byte[] loadPrimary() throws ReadException {
        byte[] primary = source.loadPrimary();
        checkLength("IV", params.ivLength, primary);
        return primary;
    }

    @Override
    public final byte[] loadSecondary() throws ReadException {
        byte[] secondary = source.loadSecondary();
        checkLength("Key", params.keyLength, secondary);
        return secondary;
    }

    /**
     * Any mismatch throws, whether the array is too short or too long. For example, an expected 16
     * with a 12-byte array gives "Key should be 16 bytes long but is 12". A null array throws
     * NullPointerException at the length read instead.
     */
    public static void checkLength(String name, int expectedLength, byte[] value) {
        if (value.length != expectedLength) {
            throw new IllegalStateException(name + " should be " + expectedLength + " bytes long but is " + value.length);
        }
    }
}
