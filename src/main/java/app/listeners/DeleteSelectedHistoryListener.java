/*
 * Deletes every watch-history entry whose reverseOrder flag is set, which is the flag
 * SelectAllHistoryListener turns on, from both the history database and the activity's adapter.
 * Each flagged item is resolved to a VodInfo through RecordStore, and that VodInfo's id finds the
 * stored HistoryEntity.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import s2.HistoryEntity;
import s2.RecordStore;
import database.AppDatabase;
import app.model.VodDetail;
import app.model.VodInfo;

public final class DeleteSelectedHistoryListener implements View.OnClickListener {
    public final CupVodWatchHistoryActivity activity;

    public DeleteSelectedHistoryListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CupVodWatchHistoryActivity act = activity;
        BaseQuickAdapter adapter = act.historyAdapter;
        if (adapter == null) return;

        List<VodDetail> dataList = adapter.mData;
        // Walks from the end, so remove(i) only shifts items already visited. With [A, B, C] and A
        // and C flagged, C is removed at index 2, then A at index 0, and B stays.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            VodDetail detail = dataList.get(i);
            if (detail.reverseOrder) {
                VodInfo vodInfo = RecordStore.get(detail.getVodId());
                if (vodInfo == null) return;

                // Delete from database
                HistoryEntity record = AppDatabase.getInstance().historyDao().findById(vodInfo.id);
                // When no database row is found, nothing is deleted there, but the adapter item is
                // still removed below.
                if (record != null) {
                    AppDatabase.getInstance().historyDao().delete(record);
                }

                act.historyAdapter.remove(i);
            }
        }
    }
}
