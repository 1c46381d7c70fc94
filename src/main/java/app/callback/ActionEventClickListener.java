/*
 * Turns any click into an EventMessage of type 15 on the default EventBus, and the clicked view is
 * ignored.
 */
package app.callback;

import android.view.View;

import u2.EventMessage;

/**
 * 点击后派发类型 15 的事件
 */
public final class ActionEventClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(15));
    }
}
