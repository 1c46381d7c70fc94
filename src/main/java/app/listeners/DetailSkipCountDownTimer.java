/*
 * Countdown over the detail screen's patch ad. Each one-second tick writes the activity's
 * pendingIndex plus "s" into countTimeView, and on finish the ad layout is emptied and hidden, the
 * label hidden, and reportLook called.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivo.tv.ui.activity.CupDetailActivity;

public final class DetailSkipCountDownTimer extends CountDownTimer {
    private final CupDetailActivity activity;
    public DetailSkipCountDownTimer(CupDetailActivity activity, long prepareTime) {
        // The label shows pendingIndex, not millisUntilFinished, so the shown count follows
        // whatever value the activity set before start.
        super(prepareTime, 1000);
        this.activity = activity;
    }


    @Override
    public final void onTick(long millisUntilFinished) {
        CupDetailActivity detailActivity = this.activity;
        TextView countTimeView = detailActivity.countTimeView;
        if (countTimeView != null) {
            countTimeView.setText(detailActivity.pendingIndex + "s");
        }
        // The decrement comes after display, so a start value of 5 shows 5s, then 4s, and so on.
        detailActivity.pendingIndex -= 1;
    }

    @Override
    public final void onFinish() {
        CupDetailActivity detailActivity = this.activity;
        // cancelTimer runs both before and after the view cleanup, and reportLook is called last.
        detailActivity.cancelTimer();
        TextView countTimeView = detailActivity.countTimeView;
        if (countTimeView != null) {
            countTimeView.setText("跳过");
        }
        ViewGroup patchAdLayout = detailActivity.patchAdLayout;
        if (patchAdLayout != null) {
            patchAdLayout.removeAllViews();
            patchAdLayout.setVisibility(View.GONE);
        }
        TextView countTimeView1 = detailActivity.countTimeView;
        if (countTimeView1 != null) {
            countTimeView1.setVisibility(View.GONE);
        }
        detailActivity.cancelTimer();
        detailActivity.reportLook();
    }
}
