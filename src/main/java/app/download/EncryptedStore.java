package app.download;

import cipher.CipherSource;
import keys.KeyIvSource;

public final class EncryptedStore {

    public final VodDownloadDao dao;
    public final CipherSource cipherSource;

    public EncryptedStore(KeyIvSource source, CipherSource cipherSource, VideoDownloader params) {
        // The DAO only ever sees the length-checked wrapper, never the raw source.
        var checkedKeyIvSource = new CheckedKeyIvSource(source, params);
        this.cipherSource = cipherSource;
        dao = new VodDownloadDao(cipherSource, checkedKeyIvSource, params);
    }
}
