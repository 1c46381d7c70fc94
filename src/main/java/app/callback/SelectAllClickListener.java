/*
 * Marks every download task in the adapter's data as selected; nothing happens if the adapter is
 * not yet set.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDownloadingFragment;

import java.util.List;

import model.DownloadTask;

/**
 * 全选按钮点击回调。
 * <p>将当前列表中所有下载任务标记为选中状态。</p>
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final CupDownloadingFragment fragment;

    public SelectAllClickListener(CupDownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adapter == null) return;
        List<DownloadTask> list = fragment.adapter.mData;
        for (DownloadTask videoDownload : list) {
            videoDownload.selected = true;
        }
        // One full refresh follows the loop, since every row may have changed.
        fragment.adapter.notifyDataSetChanged();
    }
}
