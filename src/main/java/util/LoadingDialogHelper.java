/*
 * Manages a single static loading dialog, and every show and dismiss runs on the main thread. show
 * finds the hosting activity, closes any dialog still up and builds a new one that cannot be
 * cancelled. dismiss and hide close it and clear it. The static dialog field is the shared state,
 * and only main-thread code touches it. INSTANCE exists for callers that want an object, though
 * every method is static.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the app: a spinner with a short text over the current screen. A new
 * show replaces the one showing; dismiss and hide close it.
 */
public final class LoadingDialogHelper {

    private static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;

    private LoadingDialogHelper() {
    }

    public static LoadingDialogHelper getInstance() {
        return INSTANCE;
    }

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        show(context, message);
    }

    public static void showWithText(Context context, String message) {
        show(context, message);
    }

    public static void show(Context context, String message) {
        runOnMain(() -> {
            Activity activity = activityOf(context);
            // A finishing or destroyed activity cannot host a window, so the call does nothing,
            // and any dialog already up stays up.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Closing first keeps at most one dialog, so repeated shows never stack.
            closeNow();
            Dialog d = new Dialog(activity);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(contentView(activity, message));
            // The back key leaves the dialog up; only dismiss or hide closes it.
            d.setCancelable(false);
            Window window = d.getWindow();
            if (window != null) {
                // The transparent window background makes the rounded dark box the only visible
                // frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            d.show();
            dialog = d;
        });
    }

    public static void dismiss() {
        runOnMain(LoadingDialogHelper::closeNow);
    }

    public static void hide() {
        dismiss();
    }

    private static void closeNow() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window went with its activity
                }
            }
            // Cleared even when the dialog is not showing, so a later dismiss does nothing.
            dialog = null;
        }
    }

    private static LinearLayout contentView(Context context, String message) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at density 2.0 the padding is 32 px, the corners are 16 px and
        // the gap above the text is 16 px.
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, roughly 80 percent opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        // A null or empty message shows the spinner alone.
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setText(message);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        return box;
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers until an Activity appears; an application context ends the
        // loop without finding one.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        // Not from a screen: the screen in front.
        if (ActivityStack.activities != null && !ActivityStack.activities.isEmpty()) {
            return ActivityStack.activities.lastElement();
        }
        return null;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // Posted calls run later in the order they were posted, so a dismiss posted after a
            // show still closes that dialog.
            MAIN.post(r);
        }
    }
}
