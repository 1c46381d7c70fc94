/*
 * Opens the URL cached in cachedThirdLink in the browser. MineUserInfoObserver sets that field
 * from the third group link; the click is ignored while it is null or empty.
 */
package app.callback;

import android.text.TextUtils;

import app.tool.AppUtils;

public final class MineSecondLinkListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupMineFragment fragment;

    public MineSecondLinkListener(com.lorvivo.tv.ui.fragment.CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        com.lorvivo.tv.ui.fragment.CupMineFragment f = fragment;
        if (TextUtils.isEmpty(f.cachedThirdLink)) {
            return;
        }
        AppUtils.openUrlInBrowser(f.context, f.cachedThirdLink);
    }
}
