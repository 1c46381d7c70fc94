/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the holder of the OkHttpClient every
 * request runs over. App builds the client and stores it here.
 */
package httpclient;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public OkHttpClient okHttpClient;

    public static final class Singleton {
        public static final HttpClientHolder INSTANCE = new HttpClientHolder();
    }
}
