/*
 * Opens the advertisement link of one AdItem in a browser when its view is clicked, using the
 * adapter's mContext as the launching context.
 */
package app.cup.handlers;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelVodTopicAdapter;

import app.model.VodListResponse;
import app.tool.AppUtils;

public final class TopicAdvClickListener implements View.OnClickListener {
    public final CupChannelVodTopicAdapter adapter;
    public final VodListResponse.AdItem item;

    public TopicAdvClickListener(CupChannelVodTopicAdapter adapter, VodListResponse.AdItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String advLinkUrl = item.getAdvLinkUrl();
        // A null or empty link makes the click do nothing, so ads without a link never start a
        // browser.
        if (TextUtils.isEmpty(advLinkUrl)) {
            return;
        }
        AppUtils.openUrlInBrowser(adapter.mContext, advLinkUrl);
    }
}
