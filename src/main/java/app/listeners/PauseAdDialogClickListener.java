/*
 * Click handler on the detail screen that builds the pause-ad reward dialog from the
 * dialog_pause_num_ad layout. The dialog is bound by RewardDialogBinder with the text of
 * AppUtils.rewardNoAdTime. It needs the detail activity's BaseActivity, and it sets the static
 * ShareHelper.sharing flag before building.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.vellevo.app.cn.R;

import popup.DialogBuilder;
import app.dialog.RewardDialogBinder;
import app.dialog.ShareHelper;
import app.tool.AppUtils;

public final class PauseAdDialogClickListener implements View.OnClickListener {

    public final CupDetailActivity activity;

    public PauseAdDialogClickListener(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int counter = AppUtils.rewardNoAdTime;
        int zero = CupDetailActivity.ZERO_VALUE;
        CupDetailActivity cupDetailActivity = this.activity;
        BaseActivity baseActivity = cupDetailActivity.activity;
        String counterText = counter + "";
        // The dialog is shown only once while ShareHelper.sharing is not yet set
        if (baseActivity != null && !ShareHelper.sharing) {
            ShareHelper.sharing = true;
            RewardDialogBinder rewardDialogBinder = new RewardDialogBinder(counterText, baseActivity);
            DialogBuilder dialogBuilder = DialogBuilder.create(baseActivity, R.layout.dialog_pause_num_ad, rewardDialogBinder);
            // The dialog closes neither on a touch outside it nor on back, so only its own
            // controls can dismiss it.
            dialogBuilder.cancelableOnTouchOutside = false;
            dialogBuilder.setCancelable(false);
        }
    }
}
