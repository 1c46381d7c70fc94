/*
 * Hashes the string form of any object with MD5 and writes the 16 digest bytes as 32 lowercase hex
 * characters.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns any text (a play key, an image URL and name) into a fixed-length key: the MD5 of its
 * UTF-8 bytes in lowercase hex.
 */
public final class KeyEncoder {

    private KeyEncoder() {
    }

    public static String encode(Object source) {
        // A null source becomes the text "null" and hashes like that string.
        String text = String.valueOf(source);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xF undoes sign extension: byte -85 (0xAB) gives the nibbles 10 and
                // 11, printed as "ab".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the text comes back unhashed at its own length.
            return text;
        }
    }
}
