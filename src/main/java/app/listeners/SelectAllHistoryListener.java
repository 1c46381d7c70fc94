/*
 * Marks every watch-history item as selected by setting its reverseOrder flag, which is the flag
 * DeleteSelectedHistoryListener reads to decide what to delete, then redraws the list.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;

import app.model.VodDetail;

public final class SelectAllHistoryListener implements View.OnClickListener {
    public final CupVodWatchHistoryActivity activity;

    public SelectAllHistoryListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupVodWatchHistoryActivity act = activity;
        BaseQuickAdapter adapter = act.historyAdapter;
        if (adapter == null) return;

        Iterator<VodDetail> iterator = adapter.mData.iterator();
        while (iterator.hasNext()) {
            iterator.next().reverseOrder = true;
        }
        // A full notifyDataSetChanged is used because every item's flag may have changed.
        act.historyAdapter.notifyDataSetChanged();
    }
}
