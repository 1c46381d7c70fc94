/*
 * Observer for one page of favorites. It shows the list view, re-enables load-more, then replaces
 * the list on page 1 or appends for later pages. A null page rolls the page counter back and
 * reports a load-more failure.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.model.FavoritePage;
import app.widget.WidgetUtils;

public final class VodCollectObserver implements Observer {
    public final CupVodCollectActivity activity;

    public VodCollectObserver(CupVodCollectActivity cupVodCollectActivity) {
        this.activity = cupVodCollectActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritePage favoritePage = (FavoritePage) obj;
        com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
        CupVodCollectActivity cupVodCollectActivity = this.activity;
        View view = cupVodCollectActivity.favRecycler;
        if (view != null) {
            view.setVisibility(0);
        }
        BaseQuickAdapter adapter = cupVodCollectActivity.favAdapter;
        // Without an adapter nothing further happens, and the page counter is left as it is.
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
            if (favoritePage == null) {
                // Decrementing lets the next load-more request the same page again; for example, a
                // failed page 3 leaves page at 2.
                cupVodCollectActivity.page--;
                cupVodCollectActivity.favAdapter.loadMoreFail();
                return;
            }
            // pageSize receives the server's page total.
            cupVodCollectActivity.pageSize = WidgetUtils.parseIntSafe(favoritePage.getPageTotal());
            List<FavoritePage.FavoriteItem> favorites = favoritePage.getFavorites();
            // Page 1 replaces the data, as after a refresh; later pages are appended.
            if (cupVodCollectActivity.page == 1) {
                cupVodCollectActivity.favAdapter.setNewData(favorites);
            } else {
                cupVodCollectActivity.favAdapter.addData((List) favorites);
            }
        }
    }
}
