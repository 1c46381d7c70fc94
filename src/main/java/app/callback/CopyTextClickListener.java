/*
 * Opens a topic banner ad's link in the browser when the banner view is clicked, using the context
 * held by the fragment passed in.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupCommonFragment;

import app.model.InitResponse;
import app.tool.AppUtils;

public final class CopyTextClickListener implements View.OnClickListener {
    public final CupCommonFragment fragment;
    public final InitResponse.AdConfig.TopicIndex.TopicBannerAd item;

    public CopyTextClickListener(CupCommonFragment activity, InitResponse.AdConfig.TopicIndex.TopicBannerAd topicBannerAd) {
        this.fragment = activity;
        this.item = topicBannerAd;
    }

    @Override
    public final void onClick(View view) {
        String qrCode = this.item.getAdvLink();
        // An empty or null link does nothing, so a banner without a link does not react to clicks.
        if (!TextUtils.isEmpty(qrCode)) {
            AppUtils.openUrlInBrowser(this.fragment.context, qrCode);
        }
    }
}
