/*
 * Deletes every download the user has marked as selected in the downloaded list. For each selected
 * DownloadTask it deletes the record with the task's id through AppDatabase's vod record DAO,
 * removes the row from the fragment's adapter, and deletes the task from DownloadDatabase.
 */
package app.callback;

import android.view.View;

import database.AppDatabase;
import app.video.download.DownloadDatabase;
import model.DownloadTask;

import com.lorvivo.tv.ui.fragment.CupDownloadedFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class DeleteSelectedDownloadsClickListener implements View.OnClickListener {

    public final CupDownloadedFragment fragment;

    public DeleteSelectedDownloadsClickListener(CupDownloadedFragment cupDownloadedFragment) {
        this.fragment = cupDownloadedFragment;
    }

    @Override
    public final void onClick(View view) {
        CupDownloadedFragment cupDownloadedFragment = this.fragment;
        BaseQuickAdapter baseQuickAdapter = cupDownloadedFragment.adapter;
        // Without an adapter there is no list to act on, so the click is ignored.
        if (baseQuickAdapter == null) {
            return;
        }
        List list = baseQuickAdapter.mData;
        // Walk backwards so removing an item does not shift the ones still to visit
        for (int size = list.size() - 1; size >= 0; size--) {
            DownloadTask downloadTask = (DownloadTask) list.get(size);
            if (downloadTask.selected) {
                int i = downloadTask.id;
                AppDatabase.getInstance().getVodRecordDao().deleteById(i);
                // adapter.remove shrinks the same mData list being walked, so size still indexes
                // this task when it is removed.
                cupDownloadedFragment.adapter.remove(size);
                DownloadDatabase.getInstance().delete(downloadTask);
            }
        }
    }
}
