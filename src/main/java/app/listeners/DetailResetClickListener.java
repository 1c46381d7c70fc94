/*
 * Click handler that clears the detail screen's patch ad. It empties and hides the ad container,
 * hides the countdown view, stops the timer and then calls reportLook.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.lorvivo.tv.ui.activity.CupDetailActivity;

public final class DetailResetClickListener implements View.OnClickListener {

    public final CupDetailActivity activity;

    public DetailResetClickListener(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupDetailActivity cupDetailActivity = this.activity;
        ViewGroup viewGroup = cupDetailActivity.patchAdLayout;
        // Each view is checked for null on its own, and cancelTimer and reportLook still run when
        // either view is missing.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            cupDetailActivity.patchAdLayout.setVisibility(View.GONE);
        }
        View view2 = cupDetailActivity.countTimeView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        cupDetailActivity.cancelTimer();
        cupDetailActivity.reportLook();
    }
}
