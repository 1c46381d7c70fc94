/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the User-Agent header every request
 * carries, set once by App.
 */
package httpheader;

public final class HttpConfig {
    public static String userAgent;

    public static void setUserAgent(String userAgent) {
        HttpConfig.userAgent = userAgent;
    }
}
