/*
 * Handles each paged video-list response for a category fragment. A null result steps the page
 * back and reports a load-more failure. A non-null result records the page total, splices the
 * fragment's two ad items into the fetched list, and then either replaces the adapter data on page
 * 1 or appends it on later pages. The fragment's page, pageCount, vodAdapter, topAd and bottomAd
 * fields are the state read and written here.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.model.VodPageResult;
import app.widget.WidgetUtils;

public final class CategoryListObserver implements Observer {

    public final com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment fragment;

    public CategoryListObserver(com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment f = fragment;
        VodPageResult vodPageResult = (VodPageResult) response;
        if (f.vodAdapter != null) {
            f.vodAdapter.setEnableLoadMore(true);
            // A null response is the failure case, so no data reaches the adapter.
            if (vodPageResult == null) {
                f.page--;
                f.vodAdapter.loadMoreFail();
            } else {
                f.pageCount = WidgetUtils.parseIntSafe(vodPageResult.getPageTotal());
                List<VodPageResult.VodItem> items = vodPageResult.getList();
                if (items != null && items.size() > 0) {
                    // Insert the two ad items alternately at every fifth position, continuing from the items already shown
                    int size = items.size();
                    // This is the loop bound: one slot per fetched item plus one per five, so 10
                    // items give 10/5+10 = 12 iterations.
                    int totalEstimate = size / 5 + size;
                    BaseQuickAdapter adapter = f.vodAdapter;
                    int previousCount = 0;
                    // On page 1 the adapter contents are replaced, so the offset stays zero. Later
                    // pages count what is already shown, ads included.
                    if (adapter != null && f.page != 1) {
                        java.util.List<VodPageResult.VodItem> existing = adapter.mData;
                        if (existing != null) {
                            previousCount = existing.size();
                        }
                    }
                    // This is where the first new item falls within the current group of five; 12
                    // items already shown give an offset of 2.
                    int offsetIndex = previousCount % 5;
                    // Only the first page gets 1-based index flags. They are set before any ad is
                    // inserted, so ads carry no number.
                    if (f.page == 1) {
                        for (int i = 0; i < size; i++) {
                            VodPageResult.VodItem vi = items.get(i);
                            vi.setIndexFlag("" + (i + 1));
                        }
                    }
                    // Traced for page 2 with offset 2 and 10 items: idx reaches 5 at i=3 (pos 1,
                    // bottomAd) and 10 at i=8 (pos 2, topAd). On page 1, topAd lands at 0,
                    // bottomAd at 5 and topAd again at 10. A null ad inserts nothing but still
                    // takes its turn in the alternation.
                    for (int i = 0; i < totalEstimate; i++) {
                        int idx = i + offsetIndex;
                        if (idx % 5 == 0) {
                            int pos = idx / 5;
                            if (pos % 2 == 0) {
                                if (f.topAd != null) {
                                    items.add(i, f.topAd);
                                }
                            } else if (f.bottomAd != null) {
                                items.add(i, f.bottomAd);
                            }
                        }
                    }
                }
                // This also runs when the list is null or empty, so an empty first page still
                // replaces the adapter data.
                if (f.page == 1) {
                    f.vodAdapter.setNewData(items);
                } else {
                    f.vodAdapter.addData(items);
                }
            }
        }
    }
}
