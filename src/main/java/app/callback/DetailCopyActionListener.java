/*
 * Click listener that opens the link of a detail page's second banner ad in a browser, using the
 * detail fragment's context.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;

import app.model.InitResponse;
import app.tool.AppUtils;

public final class DetailCopyActionListener implements View.OnClickListener {
    public final CupDetailVideoFragment fragment;
    public final InitResponse.AdConfig.VodDetails.SecondBannerAd action;

    public DetailCopyActionListener(CupDetailVideoFragment fragment, InitResponse.AdConfig.VodDetails.SecondBannerAd action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        CupDetailVideoFragment capable = this.fragment;
        InitResponse.AdConfig.VodDetails.SecondBannerAd secondBannerAd = this.action;
        String advLink = secondBannerAd.getAdvLink();
        // An ad whose link is null or empty ignores the click.
        if (TextUtils.isEmpty(advLink)) return;
        // The ad is read when the click happens, so the link in force at that moment is the one
        // opened.
        AppUtils.openUrlInBrowser(capable.context, advLink);
    }
}
