/*
 * Sends a tap on the promotion-center button to the promotion center when the user is logged in,
 * and to the phone login screen otherwise.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupPromotionCenterActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/** 推广中心按钮点击回调，处理登录状态跳转。 */
public final class PromotionClickListener implements View.OnClickListener {
    public final CupMineFragment fragment;

    public PromotionClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn()) {
            fragment.openActivity(CupPromotionCenterActivity.class);
        } else {
            fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
