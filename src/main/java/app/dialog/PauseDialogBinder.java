package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import app.ads2.AdErrorListener;
import app.player.ControllerCommand;
import popup.DialogBuilder;

/**
 * Shows a time text in a two-button dialog view. Both buttons follow the same order: clear
 * ShareHelper.sharing, call b() on the dialog when f is set, then tell the stored callback through
 * onNegative or onPositive.
 */
public final class PauseDialogBinder implements DialogBuilder.DialogViewListener {
    public final AdErrorListener callback;
    public final String timeText;

    /**
     * The ControllerCommand is stored as an AdErrorListener, so it must be assignable to that
     * type. A null value means that clicks only reset the flag and close the dialog.
     */
    public PauseDialogBinder(String timeText, ControllerCommand callback) {
        this.timeText = timeText;
        this.callback = callback;
    }

    @Override // app.widget.DialogBuilder.DialogViewListener
    public final void bindView(final DialogBuilder dialog, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_reward_info_time);
        TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvTitle.setText(this.timeText);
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
        // The flag is reset before the dialog is handled, so it is cleared even if the callback is
        // null.
        ShareHelper.sharing = false;
        if (dialog != null && dialog.f) {
            dialog.b();
        }
        AdErrorListener dialogListener = this.callback;
        if (dialogListener != null) {
            dialogListener.onNegative();
        }
    }

    private void onPositiveClick(DialogBuilder dialog, View v) {
        ShareHelper.sharing = false;
        if (dialog != null && dialog.f) {
            dialog.b();
        }
        AdErrorListener dialogListener = this.callback;
        if (dialogListener != null) {
            dialogListener.onPositive();
        }
    }
}
