/*
 * Opens the link of one SignBannerAd in the browser when its view is clicked. Each instance is
 * bound at construction to a single ad item and its fragment.
 */
package app.callback;

import android.text.TextUtils;

import app.model.InitResponse;
import app.tool.AppUtils;

public final class MineItemLinkListener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupMineFragment fragment;
    public final InitResponse.AdConfig.UserAdConfig.SignBannerAd item;

    public MineItemLinkListener(com.lorvivo.tv.ui.fragment.CupMineFragment fragment,
                         InitResponse.AdConfig.UserAdConfig.SignBannerAd item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        String url = item.getAdvLink();
        // An ad without a link stays clickable but the click does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppUtils.openUrlInBrowser(fragment.context, url);
    }
}
