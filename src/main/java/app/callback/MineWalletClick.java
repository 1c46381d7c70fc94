/*
 * Opens the gold wallet screen when the user is logged in, and otherwise sends them to phone
 * login.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 内嵌匿名 OnClickListener：assistWallet
 */
public final class MineWalletClick implements View.OnClickListener {
    public final CupMineFragment fragment;

    public MineWalletClick(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The login state is read at click time, not kept, so it reflects any login that happened
        // after the screen was built.
        boolean logined = AppUtils.isLoggedIn();
        CupMineFragment $this = fragment;
        if(logined){
            $this.openActivity(CupGoldWalletActivity.class);
        }else{
            $this.openActivity(CupPhoneLoginActivity.class);
        }

    }
}
