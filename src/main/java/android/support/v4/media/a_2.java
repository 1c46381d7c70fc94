package android.support.v4.media;

/**
 * Outlined string building shared by several callers: joins its arguments in order.
 */
public final class a_2 {

    private a_2() {
    }

    public static String f(String a, String b) {
        return a + b;
    }
}
