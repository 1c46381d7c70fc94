/*
 * Opens an advert's link in the browser when a view is clicked, reading the URL from the captured
 * item at click time and launching it with the adapter's context.
 */
package app.cup.handlers;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupDiscoverVodAdapter;

import app.model.VodPageResult;
import app.tool.AppUtils;

public final class AdvertClickListener implements View.OnClickListener {
    public final CupDiscoverVodAdapter adapter;
    public final VodPageResult.VodItem advert;

    public AdvertClickListener(CupDiscoverVodAdapter adapter, VodPageResult.VodItem advert) {
        this.adapter = adapter;
        this.advert = advert;
    }

    @Override
    public final void onClick(View v) {
        String url = advert.getAdvLinkUrl();
        // TextUtils.isEmpty is true for null and for a zero-length string, so a missing link makes
        // the click do nothing.
        if (TextUtils.isEmpty(url)) return;
        AppUtils.openUrlInBrowser(adapter.mContext, url);
    }
}
