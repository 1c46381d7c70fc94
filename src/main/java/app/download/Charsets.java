/*
 * Holds one shared UTF-8 Charset, looked up once in the static initializer when the class loads.
 */
package app.download;

import java.nio.charset.Charset;

// 字符集
public final class Charsets {

    static {
        Charset.forName("UTF-16");
        UTF8 = Charset.forName("UTF-8");
    }

    public byte[] data;
    public static final Charset UTF8;
}
