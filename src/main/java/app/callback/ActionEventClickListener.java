package app.callback;

import android.view.View;

import app.event.EventMessage;

/**
 * 点击后派发类型 15 的事件
 */
public final class ActionEventClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Carries no payload, and each click posts a fresh event.
        u8.b_2.b().e(new EventMessage(15));
    }
}
