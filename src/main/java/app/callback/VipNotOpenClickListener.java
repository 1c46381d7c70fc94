/*
 * Click listener that shows one fixed toast message and does nothing else.
 */
package app.callback;

import android.view.View;

import toast.ToastUtil;

public final class VipNotOpenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ToastUtil.show("暂未开放会员充值~");
    }
}
