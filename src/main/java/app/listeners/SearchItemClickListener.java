/*
 * Runs a search for a tapped history item. The item's string fills the search box, the page resets
 * to 1 so results start from the first page, the search runs, and the term is saved to history
 * again. A null item is ignored.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CupSearchActivity activity;

    public SearchItemClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String str = (String) baseQuickAdapter.getItem(position);
        if (str == null) {
            return;
        }
        CupSearchActivity cupSearchActivity = this.activity;
        cupSearchActivity.searchInput.setText(str);
        cupSearchActivity.currentPage = 1;
        cupSearchActivity.search(str);
        CupSearchActivity.saveSearchHistory(cupSearchActivity, str);
    }
}
