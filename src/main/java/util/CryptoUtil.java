/*
 * Symmetric encryption for text. encrypt makes a random 16-byte IV, encrypts the UTF-8 bytes with
 * it, prepends the IV and Base64-encodes the whole; decrypt reverses those steps. Both ends must
 * share KEY. Because the IV is fresh on every call, the same text encrypts differently each time.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * The cipher of the API wire: every request's {@code data} field and every structured answer's
 * {@code data} go through it. AES-128/CBC/PKCS5 with a fresh random IV that leads the cipher text,
 * the whole as Base64 text. The code names no key, so this class holds the one the app and the
 * server stand-in share. decrypt(encrypt(s)) is s; text that does not decrypt gives "".
 */
public final class CryptoUtil {
    private static final byte[] KEY = "vellevo-api-key1".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            // Null encrypts as empty text. PKCS5 pads to whole 16-byte blocks: 5 bytes become 16,
            // so the output is 32 bytes, which is 44 Base64 characters.
            byte[] body = cipher.doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return ByteString.of(out).base64();
        } catch (Exception e) {
            // Any cipher failure is rethrown unchecked; unlike decrypt, there is no empty fallback
            // here.
            throw new IllegalStateException(e);
        }
    }

    /** The name some callers use for {@link #encrypt}. */
    public static String encode(String plain) {
        return encrypt(plain);
    }

    public static String decrypt(String text) {
        try {
            ByteString bytes = text == null ? null : ByteString.decodeBase64(text.trim());
            // Anything shorter than the IV plus one cipher block cannot be valid, so it goes
            // straight to empty.
            if (bytes == null || bytes.size() < 32) {
                return "";
            }
            byte[] all = bytes.toByteArray();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(all, 0, 16));
            // The cipher text starts after the IV. Bad padding or a wrong key lands in the catch
            // and gives empty text.
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
