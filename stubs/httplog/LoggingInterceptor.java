/*
 * Small replacement of OkGo (com.lzy.okgo, not served): its logging interceptor. At LogLevel BODY
 * it logs each exchange, bodies included, to java.util.logging under its tag at level `level`.
 */
package httplog;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {
    /**
     * Only NONE and BODY exist; OkGo's interceptor also has BASIC and HEADERS.
     */
    public enum LogLevel {
        NONE,
        BODY
    }

    public Level level = Level.INFO;
    private final Logger logger;
    private LogLevel logLevel = LogLevel.NONE;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request);
        }
        String sent = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            sent = buffer.readUtf8();
        }
        logger.log(level, "--> " + request.method() + " " + request.url() + " " + request.headers() + sent);
        Response response = chain.proceed(request);
        // Bodies of every type are read as UTF-8 text, whereas OkGo logs only plain-text bodies.
        logger.log(level, "<-- " + response.code() + " " + response.request().url() + " " + response.headers()
                + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
