/*
 * Drives three countdowns from one CountDownTimer subclass, chosen by which constructor runs: a
 * home screen timer, a 60-second login code timer and a splash timer of caller-given length. Each
 * constructor sets kind and stores the activity. onTick and onFinish switch on kind and cast
 * activity back to that constructor's type, so the two must always agree. The callbacks write
 * straight into public fields of the activity, such as counters, views and its own timer
 * reference, so those fields are state shared between the timer and its screen.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import popup.DialogBuilder;
import app.dialog.RewardDialogBinder;
import app.dialog.ShareHelper;
import app.tool.AppUtils;
import util.ActivityStack;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.vellevo.app.cn.R;

/**
 * 通用倒计时类（支持多种倒计时场景）
 * 通过kind字段区分不同业务，统一管理倒计时生命周期
 */
public final class ActivityCountDownTimer extends CountDownTimer {
    /**
     * 构造方法（首页计时场景，时长为Integer.MAX_VALUE毫秒，每秒回调一次）
     * @param activity 关联的首页Activity
     */
    public ActivityCountDownTimer(CupHomeActivity activity) {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice this timer ticks each
        // second until it is cancelled rather than reaching onFinish.
        super(((long) Integer.MAX_VALUE), 1000);
        kind = 0;
        this.activity = activity;
    }

    /**
     * 构造方法（手机登录验证码倒计时场景）
     * @param activity 登录页Activity
     */
    public ActivityCountDownTimer(CupPhoneLoginActivity activity) {
        // 60000 ms at a 1000 ms interval gives about 60 ticks before onFinish makes the code
        // button usable again.
        super(60000, 1000);
        kind = 1;
        this.activity = activity;
    }

    /**
     * 构造方法（开屏广告倒计时场景）
     * @param activity 闪屏页Activity
     */
    public ActivityCountDownTimer(CupSplashActivity activity, long countTime) {
        super(countTime, 1000);
        kind = 2;
        this.activity = activity;
    }

    public final BaseActivity activity;
    public final int kind;

    /**
     * 倒计时结束回调（根据kind执行不同结束逻辑）
     */
    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                int i = CupHomeActivity.DEFAULT_TAB_INDEX;
                CupHomeActivity homeActivity = (CupHomeActivity) activity;
                // Cancels and clears the activity's own timer reference, so the home screen sees
                // null once the countdown has ended.
                if (homeActivity.countDownTimer != null) {
                    homeActivity.countDownTimer.cancel();
                    homeActivity.countDownTimer = null;
                }
                break;
            case 1:
                int i2 = CupPhoneLoginActivity.defaultZero;
                CupPhoneLoginActivity loginActivity = (CupPhoneLoginActivity) activity;
                if (loginActivity.countdownTimer != null) {
                    loginActivity.countdownTimer.cancel();
                    loginActivity.countdownTimer = null;
                }
                // When the code button exists, the finish restores it: text back to "重新获取",
                // clickable again and the normal text color. Without it, only the timer reference
                // is cleared.
                if (loginActivity.getCodeButton != null) {
                    TextView textView = loginActivity.getCodeButton;
                    textView.setText("重新获取");
                    loginActivity.getCodeButton.setClickable(true);
                    loginActivity.getCodeButton.setTextColor(ContextCompat.getColor(loginActivity.activity, R.color.color_333F61));
                    break;
                }
                break;
            case 2:
                int i3 = CupSplashActivity.ZERO;
                CupSplashActivity splashActivity = (CupSplashActivity) activity;
                splashActivity.cancelTimer();
                if (splashActivity.skipView != null) {
                    TextView textView2 = splashActivity.skipView;
                    // Sets the skip label to "0 s" before goToHome, so the last label reads zero
                    // whatever the final tick showed.
                    textView2.setText("0 s");
                }
                splashActivity.cancelTimer();
                splashActivity.goToHome();
                break;
        }
    }

    /**
     * 倒计时每秒回调（根据kind执行不同计时逻辑）
     * @param l 剩余时间（毫秒）
     */
    @Override
    public final void onTick(long l) {
        switch (kind) {
            case 0:
                CupHomeActivity homeActivity = (CupHomeActivity) activity;
                // lastBackPressTime counts one-second ticks here, so comparing it to onlineInterval * 60
                // measures minutes. With onlineInterval = 5, the dialog is due on tick 301.
                homeActivity.lastBackPressTime = homeActivity.lastBackPressTime + 1;
                int i = AppUtils.onlineInterval;
                // An onlineInterval of zero or less turns this check off.
                if (i > 0) {
                    if (homeActivity.lastBackPressTime > i * 60L) {
                        // The stored deadline defaults to 0L when missing, so without one any
                        // current time passes this check.
                        long deadLineRewardNoAd = (Long) ActivityStack.get(0L, "deadline_reward_no_ad");
                        // ShareHelper.sharing is checked here and again below, and set to true
                        // before the dialog is built, so later ticks cannot build another reward
                        // dialog while the flag stays set.
                        if (System.currentTimeMillis() > deadLineRewardNoAd && !ShareHelper.sharing) {
                            // Resetting the counter starts a fresh interval, so the next check
                            // comes after another onlineInterval minutes of ticks.
                            homeActivity.lastBackPressTime = 0;
                            int counterI = AppUtils.rewardNoAdTime;
                            // The dialog is built on the top activity of ActivityStack, not on the
                            // home activity, so it belongs to whichever screen is in front.
                            AppCompatActivity topActivity = (AppCompatActivity) ActivityStack.activities.lastElement();
                            String strZanshiAdForActivity = counterI + "";
                            if (topActivity != null && !ShareHelper.sharing) {
                                ShareHelper.sharing = true;
                                DialogBuilder dialog = DialogBuilder.create(topActivity, R.layout.dialog_pause_num_ad, new RewardDialogBinder(strZanshiAdForActivity, topActivity));
                                dialog.cancelable = false;
                                dialog.setCancelableOutside(false);
                                break;
                            }
                        }
                    }
                }
                break;
            case 1:
                CupPhoneLoginActivity loginActivity = (CupPhoneLoginActivity) activity;
                if (loginActivity.getCodeButton != null) {
                    TextView textView = loginActivity.getCodeButton;
                    StringBuilder sb = new StringBuilder();
                    // The label shows the counter before it is lowered, so a counter at 60 shows
                    // "60s" and then becomes 59.
                    sb.append(loginActivity.countdownSeconds);
                    sb.append("s");
                    textView.setText(sb.toString());
                }
                loginActivity.countdownSeconds = loginActivity.countdownSeconds - 1;
                break;
            case 2:
                CupSplashActivity splashActivity = (CupSplashActivity) activity;
                if (splashActivity.skipView != null) {
                    TextView textView2 = splashActivity.skipView;
                    StringBuilder sb2 = new StringBuilder();
                    // This follows the login case but adds a space: a counter at 5 shows "5 s" and
                    // then becomes 4.
                    sb2.append(splashActivity.dnsRetryCount);
                    sb2.append(" s");
                    textView2.setText(sb2.toString());
                }
                splashActivity.dnsRetryCount = splashActivity.dnsRetryCount - 1;
                break;
        }
    }
}
