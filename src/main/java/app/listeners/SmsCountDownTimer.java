/*
 * Drives the 60-second code-resend countdown on the password-recovery screen. Each one-second tick
 * writes the activity's countdownSeconds followed by s into the get-code view, then decrements it.
 * The finish callback releases the activity's timer and restores the view so another code can be
 * requested.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;
import com.vellevo.app.cn.R;

public final class SmsCountDownTimer extends CountDownTimer {
    public final CupPwdRecoveryActivity activity;

    public SmsCountDownTimer(CupPwdRecoveryActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = activity.getCodeView;
        if (textView != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(activity.countdownSeconds);
            sb2.append("s");
            textView.setText(sb2.toString());
        }
        // Decremented after display, so the first value shown is whatever the activity set before
        // starting the timer; starting from 60, the view reads 60s, then 59s, and so on.
        activity.countdownSeconds--;
    }

    @Override
    public void onFinish() {
        CupPwdRecoveryActivity cupPwdRecoveryActivity = activity;
        CountDownTimer countDownTimer = cupPwdRecoveryActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            cupPwdRecoveryActivity.countDownTimer = null;
        }
        TextView textView = cupPwdRecoveryActivity.getCodeView;
        if (textView != null) {
            textView.setText("重新获取");
            cupPwdRecoveryActivity.getCodeView.setClickable(true);
            cupPwdRecoveryActivity.getCodeView.setTextColor(
                    ContextCompat.getColor(cupPwdRecoveryActivity.activity,
                            R.color.color_333F61));
        }
    }
}
