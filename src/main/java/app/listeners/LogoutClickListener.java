/*
 * Logs the user out on click. Stored user info is cleared first, then a login-out MessageEvent is
 * posted on the default EventBus, then the mine tab is opened. Because of this order, subscribers
 * handling the event already find the user info cleared.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;

import event.MessageEvent;
import app.tool.AppUtils;

public final class LogoutClickListener implements View.OnClickListener {
    public final CupAccountAndSecurityActivity activity;

    public LogoutClickListener(CupAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.clearUserInfo();
        MessageEvent msg = new MessageEvent();
        msg.type = "msg_type_login_out";
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);
        AppUtils.openMineTab(activity.activity);
    }
}
