/*
 * Routes the mine page's account entry by login state. If AppUtils.isLoggedIn() returns true it
 * opens CupAccountAndSecurityActivity, and if false it opens CupPhoneLoginActivity, in both cases
 * without extras.
 */
package app.callback;

import android.view.View;

import app.tool.AppUtils;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

public final class MineAccountClickListener implements View.OnClickListener {

    public final CupMineFragment fragment;

    public MineAccountClickListener(CupMineFragment cupMineFragment) {
        this.fragment = cupMineFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean isLoggedIn = AppUtils.isLoggedIn();
        // The fragment is held as its BaseLazyFragment type, whose openActivity(Class) call serves
        // both branches.
        BaseLazyFragment baseLazyFragment = this.fragment;
        if (isLoggedIn) {
            baseLazyFragment.openActivity(CupAccountAndSecurityActivity.class);
        } else {
            baseLazyFragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
