/*
 * Receives each topic page for the channel topic fragment, interleaves the fragment's topicAd into
 * it, then replaces or extends the adapter's rows. It pairs with TopicLoadMoreListener, which
 * bumps pageNo and disables load-more. This observer re-enables load-more, rolls pageNo back on
 * failure and stores the page total in loadCount.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.fragment.CupChannelTopicFragment;

import java.util.List;

import app.model.VodListResponse;
import app.widget.WidgetUtils;

public final class TopicDataObserver implements Observer<VodListResponse> {

    private final CupChannelTopicFragment fragment;

    public TopicDataObserver(CupChannelTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(VodListResponse response) {
        com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
        CupChannelTopicFragment f = this.fragment;
        if (f.topicAdapter != null) {
            f.topicAdapter.setEnableLoadMore(true);
            // A null response is a failed load: pageNo returns to the page already displayed and
            // the adapter shows its failure footer.
            if (response == null) {
                f.pageNo--;
                f.topicAdapter.loadMoreFail();
            } else {
                f.loadCount = WidgetUtils.parseIntSafe(response.getPageTotal());
                List<VodListResponse.AdItem> items = response.getList();
                if (items != null && items.size() > 0) {
                    int totalSize = items.size();
                    int adCount = totalSize / 5;
                    int newTotalSize = totalSize + adCount;

                    int existingSize = 0;
                    // On page 1 the offset stays 0 because setNewData below discards the old rows.
                    // Later pages continue counting from the rows already in the adapter, earlier
                    // ads included.
                    if (f.pageNo != 1) {
                        List<VodListResponse.AdItem> existingItems = f.topicAdapter.mData;
                        if (existingItems != null) {
                            existingSize = existingItems.size();
                        }
                    }

                    // 接着已有列表的位置, 每 5 条插入一条广告
                    int existingRemainder = existingSize % 5;
                    for (int i = 0; i < newTotalSize; i++) {
                        // Trace for page 1 with 10 items: inserts happen at i = 0, 5 and 10,
                        // giving 13 rows. With 7 existing rows the remainder is 2, so ads go in at
                        // i = 3 and 8, overall positions 10 and 15.
                        if ((existingRemainder + i) % 5 == 0) {
                            VodListResponse.AdItem topicAd = f.topicAd;
                            // With no topicAd the loop still runs but inserts nothing, so the page
                            // is used as received.
                            if (topicAd != null) {
                                items.add(i, topicAd);
                            }
                        }
                    }
                }
                if (f.pageNo == 1) {
                    f.topicAdapter.setNewData(items);
                } else {
                    f.topicAdapter.addData((List) items);
                }
            }
        }
    }
}
