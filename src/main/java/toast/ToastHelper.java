/*
 * Shows toasts from any thread: show hops to the main looper when needed, and showNow cancels the
 * previous toast and makes the new one. The tracker's front activity is preferred as the context,
 * with the application otherwise. current is touched only on the main thread.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import binding.ViewBinder;

/**
 * Puts each toast on the main thread, over the activity in front when there is one.
 */
public final class ToastHelper {

    public Application application;
    public ActivityTracker activityTracker;
    public ViewBinder<?> style;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast current;

    public void show(final CharSequence text) {
        // Already on the main thread: shows at once rather than queuing behind pending posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            handler.post(() -> showNow(text));
        }
    }

    private void showNow(CharSequence text) {
        // A missing tracker acts like having no activity in front.
        Activity front = activityTracker == null ? null : activityTracker.front;
        // A new toast replaces the one still showing.
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(front != null ? front : application, text, Toast.LENGTH_SHORT);
        current.show();
    }
}
