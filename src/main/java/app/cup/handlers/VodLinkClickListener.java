/*
 * Sends the user to a topic banner ad's link in the browser when clicked, fetching the link from
 * the captured TopicBannerAd each time and launching it with the adapter's context.
 */
package app.cup.handlers;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupCommonModuleListAdapter;

import app.model.InitResponse;
import app.tool.AppUtils;

public final class VodLinkClickListener implements View.OnClickListener {
    public final CupCommonModuleListAdapter adapter;
    public final InitResponse.AdConfig.TopicIndex.TopicBannerAd link;

    public VodLinkClickListener(CupCommonModuleListAdapter adapter, InitResponse.AdConfig.TopicIndex.TopicBannerAd link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        String o = link.getAdvLink();
        // A null or zero-length link leaves the click without effect.
        if (TextUtils.isEmpty(o)) return;
        AppUtils.openUrlInBrowser(adapter.mContext, o);
    }
}
