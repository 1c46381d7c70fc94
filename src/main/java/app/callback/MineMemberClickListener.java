/*
 * Gates the member exchange screen behind login. A tap opens CupMemberExchangeActivity for a
 * logged-in user and the phone login screen otherwise.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 个人中心 - 点击会员区域
 */
public final class MineMemberClickListener implements View.OnClickListener {

    private final CupMineFragment fragment;

    public MineMemberClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Login state is read fresh on each click, so logging in later changes where the next tap
        // leads.
        if (AppUtils.isLoggedIn()) {
            this.fragment.openActivity(CupMemberExchangeActivity.class);
        } else {
            this.fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
