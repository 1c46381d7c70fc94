/*
 * Static helpers plus a push-registration callback. apiBase reads a cached string from AppUtils,
 * logHttpError writes one error line, and the two callback methods only log.
 */
package ch.qos.logback.classic.spi;

import android.util.Log;

import app.tool.AppUtils;

import com.umeng.message.api.UPushRegisterCallback;

/**
 * App code under a logback package name (a merged helper): the API base every request path is put
 * after, the log line each HTTP error callback writes, the push registration answer PushConfig
 * hands in, and romType, the ROM type StatusBarUtils detects once (-1 until then).
 */
public final class k_2 implements UPushRegisterCallback {
    public static int romType = -1;

    /** The API domain the splash chose ("" until then), e.g. "http://127.0.0.1:8080". */
    public static String apiBase() {
        return AppUtils.cachedText;
    }

    public static void logHttpError(Object error) {
        // Logs under the tag OkGo. The error is attached as a stack trace only when it is a
        // Throwable, and a null error logs the text null.
        Log.e("OkGo", String.valueOf(error), error instanceof Throwable ? (Throwable) error : null);
    }

    @Override
    public void onSuccess(String deviceToken) {
        Log.i("PushConfig", "push registered: " + deviceToken);
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        // Both codes go into the message as given, and a null code prints as null.
        Log.e("PushConfig", "push registration failed: " + errCode + " " + errDesc);
    }
}
