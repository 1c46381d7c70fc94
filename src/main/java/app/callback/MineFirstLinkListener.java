/*
 * Opens the URL held in the mine fragment's cachedNickName in the browser. MineUserInfoObserver
 * fills that field from the second group link; a null or empty value makes the click do nothing.
 */
package app.callback;

import android.text.TextUtils;

public final class MineFirstLinkListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupMineFragment fragment;

    public MineFirstLinkListener(com.lorvivo.tv.ui.fragment.CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        com.lorvivo.tv.ui.fragment.CupMineFragment f = fragment;
        if (TextUtils.isEmpty(f.cachedNickName)) {
            return;
        }
        app.tool.AppUtils.openUrlInBrowser(f.context, f.cachedNickName);
    }
}
