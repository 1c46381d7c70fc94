/*
 * Binds the ad-unlock dialog: it picks a message from the remaining count and wires both buttons
 * to the same pattern. When dialog.f is set, dialog.b() runs first. Then the negative button
 * forwards to onPermissionDenied and the positive one to requestPermissions on the stored
 * listener.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.vellevo.app.cn.R;

import popup.DialogBuilder;
import app.ads2.AdErrorListener;
import app.listeners.DetailRechargeCallback;

public final class AdUnlockDialog implements DialogBuilder.DialogViewListener {
    /**
     * Declared as AdErrorListener but filled from a DetailRechargeCallback, so the buttons reach
     * the recharge callback through the AdErrorListener methods.
     */
    public final AdErrorListener callback;
    public final int remainingCount;

    public AdUnlockDialog(int remainingCount, DetailRechargeCallback callback) {
        this.remainingCount = remainingCount;
        this.callback = callback;
    }

    @Override
    public void bindView(DialogBuilder dialog, View v) {
        String title;
        // A count of zero or below selects the "limit reached for today" text. Any positive count
        // selects the "watch an ad to unlock" text.
        if (remainingCount > 0) {
            title = "看广告解锁视频";
        } else {
            title = "今日解锁次数已满";
        }

        TextView tvNegative = (TextView) v.findViewById(R.id.tv_negative);
        TextView tvPositive = (TextView) v.findViewById(R.id.tv_positive);
        // The chosen text goes into the negative button view, not into a separate title view.
        tvNegative.setText(title);

        tvNegative.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The dialog check runs before the callback, so the callback runs after dialog.b()
                // has been given its chance. A null dialog just skips that step.
                if ((dialog != null) && (dialog.f)) {
                    dialog.b();
                }
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                if ((dialog != null) && (dialog.f)) {
                    dialog.b();
                }
                if (callback != null) {
                    callback.requestPermissions();
                }
            }
        });
    }
}
