package android.support.v4.media;

/**
 * Outlined string building shared by several callers: each method appends its arguments in order.
 */
public final class e_2 {

    private e_2() {
    }

    public static String d(int value, String suffix) {
        return value + suffix;
    }

    public static String e(String a, String b, String c) {
        return a + b + c;
    }
}
