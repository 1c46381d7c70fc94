package android.support.v4.media;

/**
 * Outlined string building shared by several callers: each method appends its arguments in order.
 */
public final class g_2 {

    private g_2() {
    }

    public static String b(int value, String before, String after) {
        return before + value + after;
    }

    public static StringBuilder f(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
