/*
 * Opens the link of one category-page ad in the browser when its view is tapped, using the
 * fragment's context.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;

import app.model.InitResponse;
import app.tool.AppUtils;

/** 分类页广告点击回调，打开广告链接。 */
public final class CategoryTagClickListener implements View.OnClickListener {
    public final CupChannelCategoryFragment fragment;
    public final InitResponse.AdConfig.ClassList.ClassAd tag;

    public CategoryTagClickListener(CupChannelCategoryFragment fragment, InitResponse.AdConfig.ClassList.ClassAd tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        String url = tag.getAdvLink();
        // A null or empty link ends the tap here, so an ad without a link does nothing and no
        // browser is launched.
        if (TextUtils.isEmpty(url)) return;
        AppUtils.openUrlInBrowser(fragment.context, url);
    }
}
