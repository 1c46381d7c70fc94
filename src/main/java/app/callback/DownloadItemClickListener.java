/*
 * Handles a tap on a download row: in edit mode it flips that row's selection and redraws only
 * that row, otherwise it acts on the task's numeric state. States 0, -1, 1 and 6 start the tapped
 * item, 3 pauses and 7 starts the object registered in the manager's task map, and any other state
 * does nothing.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.video.download.DownloadDatabase;
import model.DownloadTask;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载列表项点击回调。
 * <p>编辑模式下切换选中状态，否则按下载状态开始或暂停任务。</p>
 */
public final class DownloadItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupDownloadingFragment fragment;

    public DownloadItemClickListener(CupDownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadTask item = (DownloadTask) adapter.getItem(position);
        if (item == null) return;

        if (fragment.adapter.editMode) {
            item.selected = !item.selected;
            fragment.adapter.notifyItemChanged(position);
        } else {
            if (item.state == 0) {
                DownloadDatabase.getInstance().startTask(item);
            } else if (item.state == 3) {
                // 使用管理器中登记的同一任务对象
                DownloadDatabase database = DownloadDatabase.getInstance();
                ConcurrentHashMap taskMap = database.taskMap;
                if (taskMap.containsKey(item.taskId)) {
                    database.pauseTask((DownloadTask) taskMap.get(item.taskId));
                }
            } else if (item.state == 7) {
                DownloadDatabase database = DownloadDatabase.getInstance();
                ConcurrentHashMap taskMap = database.taskMap;
                // As in the pause branch, a taskId with no entry in taskMap makes the tap do
                // nothing rather than starting the row object.
                if (taskMap.containsKey(item.taskId)) {
                    database.startTask((DownloadTask) taskMap.get(item.taskId));
                }
            } else if (item.state == -1
                    || item.state == 1
                    || item.state == 6) {
                DownloadDatabase.getInstance().startTask(item);
            }
        }
    }
}
