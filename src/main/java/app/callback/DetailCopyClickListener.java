/*
 * Click listener that opens the link of a detail page's banner ad in a browser, using the detail
 * fragment's context.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

import app.model.InitResponse;
import app.tool.AppUtils;

public final class DetailCopyClickListener implements View.OnClickListener {
    public final CupDetailVideoFragment fragment;
    public final InitResponse.AdConfig.VodDetails.BannerAd action;

    public DetailCopyClickListener(CupDetailVideoFragment fragment, InitResponse.AdConfig.VodDetails.BannerAd action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        CupDetailVideoFragment capable = this.fragment;
        InitResponse.AdConfig.VodDetails.BannerAd bannerAd = this.action;
        String advLink = bannerAd.getAdvLink();
        // An ad whose link is null or empty ignores the click.
        if (TextUtils.isEmpty(advLink)) return;
        // The ad is read when the click happens, so the link in force at that moment is the one
        // opened.
        AppUtils.openUrlInBrowser(capable.context, advLink);
    }
}
