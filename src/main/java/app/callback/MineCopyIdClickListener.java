/*
 * Opens the fragment's cachedAvatarUrl in a browser when tapped. The field is read at click time,
 * so later changes to it are picked up.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.tool.AppUtils;

/**
 * 个人中心 - 链接非空时打开
 */
public final class MineCopyIdClickListener implements View.OnClickListener {

    private final CupMineFragment fragment;

    public MineCopyIdClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String url = this.fragment.cachedAvatarUrl;
        // TextUtils.isEmpty covers both null and the empty string, so no browser is started
        // without a link.
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrlInBrowser(this.fragment.context, url);
        }
    }
}
