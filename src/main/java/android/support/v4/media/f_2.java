package android.support.v4.media;

/**
 * Outlined string building shared by several callers: each method appends its arguments in order.
 */
public final class f_2 {

    private f_2() {
    }

    public static String b(String a, String b, String c) {
        return a + b + c;
    }

    public static String d(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static StringBuilder f(int first, int second, String a, String b, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }
}
