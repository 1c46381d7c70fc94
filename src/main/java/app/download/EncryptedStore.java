/*
 * Builds a VodDownloadDao from three values, passed as its constructor arguments in this order:
 * the native crypto library, the key/IV source wrapped in a CheckedKeyIvSource so its lengths are
 * checked, and the config.
 */
package app.download;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.util.NativeCryptoLibrary;
import keys.KeyIvSource;

public final class EncryptedStore {

    public final VodDownloadDao dao;
    public final NativeCryptoLibrary cipherSource;

    public EncryptedStore(KeyIvSource source, NativeCryptoLibrary cipherSource, CryptoConfig params) {
        var checkedKeyIvSource = new CheckedKeyIvSource(source, params);
        this.cipherSource = cipherSource;
        dao = new VodDownloadDao(cipherSource, checkedKeyIvSource, params);
    }
}
