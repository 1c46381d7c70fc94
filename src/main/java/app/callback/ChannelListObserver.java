/*
 * Applies one page of channel videos to the fragment's video adapter: the first page replaces the
 * list, later pages are appended, and a null result rolls the page number back and puts load-more
 * into its failed state.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.model.VodPageResult;
import app.widget.WidgetUtils;

/**
 * 监听频道影片列表数据变更的 Observer。
 * <p>刷新时替换数据，加载更多时追加数据。</p>
 */
public final class ChannelListObserver implements Observer {
    public final CupChannelCategoryFragment fragment;

    public ChannelListObserver(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        VodPageResult result = (VodPageResult) o;
        // This call runs before any check, so it happens on success, on a null result and when the
        // adapter is missing.
        d_2.dismissLoading();
        CupChannelCategoryFragment fragment1 = this.fragment;
        BaseQuickAdapter vodAdapter = fragment1.vodAdapter;
        if (vodAdapter != null) {
            vodAdapter.setEnableLoadMore(true);
            if (result == null) {
                // A null result counts as a failed page: pageNo steps back by one and the adapter
                // shows its load-more failure instead of new rows.
                fragment1.pageNo--;
                fragment1.vodAdapter.loadMoreFail();
                return;
            }
            // offset takes the page total from the result, converted from its string form by
            // parseIntSafe.
            fragment1.offset = WidgetUtils.parseIntSafe(result.getPageTotal());
            List<VodPageResult.VodItem> data = result.getList();
            if (fragment1.pageNo == 1) {
                VodPageResult.VodItem vodItem = fragment1.adBanner;
                // Only when pageNo is 1, the ad banner item, if set, is inserted at index 0 of the
                // returned list before that list replaces the adapter data.
                if (vodItem != null) data.add(0, vodItem);
                vodAdapter.setNewData(data);
            } else {
                vodAdapter.addData(data);
            }
        }
    }
}
