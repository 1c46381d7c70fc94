package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import app.listeners.DetailPlayCallback;
import popup.DialogBuilder;

/**
 * Binds the negative and positive buttons of a two-button dialog view. Each button first runs b()
 * on the dialog when f is set, and then calls the matching onNegative or onPositive on the stored
 * callback, in that order.
 */
public final class ConfirmDialogBinder implements DialogBuilder.DialogViewListener {
    public final AdErrorListener callback;

    /**
     * The DetailPlayCallback is kept as an AdErrorListener, so it must be assignable to that type.
     * A null callback just skips the notification.
     */
    public ConfirmDialogBinder(DetailPlayCallback callback) {
        this.callback = callback;
    }

    @Override // app.widget.DialogBuilder.DialogViewListener
    public final void bindView(final DialogBuilder dialog, View view) {
        TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                onNegativeClick(dialog, view2);
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                onPositiveClick(dialog, view2);
            }
        });
    }

    private void onNegativeClick(DialogBuilder dialog, View v) {
        // Unlike the pause and reward binders, neither button here resets ShareHelper.sharing.
        if (dialog != null && dialog.f) {
            dialog.b();
        }
        AdErrorListener dialogListener = this.callback;
        if (dialogListener != null) {
            dialogListener.onNegative();
        }
    }

    private void onPositiveClick(DialogBuilder dialog, View v) {
        if (dialog != null && dialog.f) {
            dialog.b();
        }
        AdErrorListener dialogListener = this.callback;
        if (dialogListener != null) {
            dialogListener.onPositive();
        }
    }
}
