/*
 * Opens the advertisement link of one VodItem in a browser when its view is clicked, using the
 * adapter's mContext as the launching context.
 */
package app.cup.handlers;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelCategoryVodAdapter;

import app.model.VodPageResult;
import app.tool.AppUtils;

public final class ChannelAdvClickListener implements View.OnClickListener {
    public final CupChannelCategoryVodAdapter adapter;
    public final VodPageResult.VodItem item;

    public ChannelAdvClickListener(CupChannelCategoryVodAdapter adapter, VodPageResult.VodItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String advLinkUrl = item.getAdvLinkUrl();
        // A null or empty link makes the click do nothing, so items without a link never start a
        // browser.
        if (TextUtils.isEmpty(advLinkUrl)) {
            return;
        }
        AppUtils.openUrlInBrowser(adapter.mContext, advLinkUrl);
    }
}
