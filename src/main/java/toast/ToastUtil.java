/*
 * Static entry point for toasts: show turns any object into text and forwards it to the installed
 * helper, and showToast is the same call. application is also the context ActivityStack reads
 * preferences through.
 */
package toast;

import android.app.Application;
import android.util.Log;

import binding.ViewBinder;

/**
 * Shows short toasts from anywhere in the app, through the helper App installs.
 */
public final class ToastUtil {

    public static Application application;
    public static ToastHelper strategy;
    public static ViewBinder<?> style;

    private ToastUtil() {
    }

    public static void show(Object text) {
        // A null or empty text shows nothing.
        if (text == null || text.toString().isEmpty()) {
            return;
        }
        // Before the helper is set, the text goes to the warning log instead of being dropped
        // silently.
        if (strategy == null) {
            Log.w("ToastUtil", "not initialised: " + text);
            return;
        }
        // toString lets numbers and other objects through, e.g. Integer 5 shows "5".
        strategy.show(text.toString());
    }

    public static void showToast(Object text) {
        show(text);
    }
}
