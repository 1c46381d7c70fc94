/*
 * Wraps a title-less Dialog around an inflated layout, with a transparent window background and
 * optional dimming. create schedules the show with a post to the activity's decor view, so cancel
 * and dim settings made in the same main-thread turn still apply; calling b before that turn
 * clears showPending, and the posted task then does nothing. f tracks whether the dialog is
 * showing: showNow sets it, and b clears it, as does any dismiss, including the user cancelling.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog made from a layout: the listener binds the inflated layout's views. create() shows it
 * on the activity's next main-thread turn, so settings made right after create() are in place
 * when it appears; show() shows it at once.
 */
public final class DialogBuilder {

    /** Binds the dialog's views; an implementer overrides the one of the two names it uses. */
    public interface DialogViewListener {
        default void onBind(DialogBuilder dialog, View view) {
        }

        default void bindView(DialogBuilder dialog, View view) {
        }
    }

    public final Activity activity;
    public final View view;
    public boolean cancelable = true;
    public boolean cancelableOnTouchOutside = true;
    /** True while the dialog shows. */
    public boolean f;

    private final Dialog dialog;
    private boolean dimBehind = true;
    private boolean showPending;

    private DialogBuilder(Activity activity, int layoutId, DialogViewListener listener) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated against a parent, not attached, so the layout's own width and height stay.
        this.view = activity.getLayoutInflater().inflate(layoutId, new FrameLayout(activity), false);
        dialog.setContentView(view, view.getLayoutParams());
        // Keeps f correct when the user cancels with back or an outside touch, not only when b is
        // called.
        dialog.setOnDismissListener(d -> f = false);
        if (listener != null) {
            // Both hooks are called, so an implementer that overrides either one is bound.
            listener.onBind(this, view);
            listener.bindView(this, view);
        }
    }

    public static DialogBuilder create(Activity activity, int layoutId, DialogViewListener listener) {
        DialogBuilder builder = new DialogBuilder(activity, layoutId, listener);
        builder.showPending = true;
        activity.getWindow().getDecorView().post(() -> {
            // The f check keeps a show() made before this turn from showing the dialog a second
            // time.
            if (builder.showPending && !builder.f) {
                builder.showNow();
            }
        });
        return builder;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Applied directly so a dialog already showing picks it up; showNow applies the stored
        // value again.
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setCancelableOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DialogBuilder setOutsideCancelable(boolean cancelable) {
        return setCancelableOutside(cancelable);
    }

    /** Shows the dialog now; dim tells whether the screen behind it is darkened. */
    public void show(boolean dim) {
        // dim is stored even when the dialog already shows, but it only takes effect at the next
        // showNow.
        this.dimBehind = dim;
        if (!f) {
            showNow();
        }
    }

    private void showNow() {
        // Showing on a finishing or destroyed activity would fail for lack of a valid window, so
        // such calls are dropped and f stays false.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.setCancelable(cancelable);
        // Outside touches cancel only when the dialog can be cancelled at all.
        dialog.setCanceledOnTouchOutside(cancelable && cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dimBehind) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
        f = true;
    }

    /** Dismisses the dialog. */
    public void b() {
        // Clearing showPending stops a create() show that is still waiting for its post.
        showPending = false;
        if (f) {
            dialog.dismiss();
        }
        f = false;
    }
}
