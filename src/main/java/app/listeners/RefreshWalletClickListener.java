/*
 * Opens the share tab from the gold wallet's owning activity on click, through
 * AppUtils.openShareTab; nothing on the wallet screen itself is reloaded here.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;

import app.tool.AppUtils;

public final class RefreshWalletClickListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;

    public RefreshWalletClickListener(CupGoldWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openShareTab(activity.activity);
    }
}
