/*
 * Deletes every selected download task from three places at once: the record database by id, the
 * adapter list and the download manager.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;

import java.util.List;

import app.video.download.DownloadDatabase;
import database.AppDatabase;
import model.DownloadTask;

/**
 * 删除已选下载点击回调。
 * <p>从数据库与内存中删除选中的下载任务。</p>
 */
public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final CupDownloadingFragment fragment;

    public DeleteSelectedClickListener(CupDownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adapter == null) return;
        List<DownloadTask> list = fragment.adapter.mData;
        // The loop runs from the end so remove(index) never shifts entries still to be visited;
        // with selections at 1 and 3, index 3 goes first and index 1 still points at the same
        // task.
        for (int index = list.size() - 1; index >= 0; index--) {
            DownloadTask item = list.get(index);
            if (item.selected) {
                int id = item.id;
                AppDatabase.getInstance().getVodRecordDao().deleteById(id);
                fragment.adapter.remove(index);
                DownloadDatabase.getInstance().deleteTask(item);
            }
        }
    }
}
