/*
 * Handles a tap on a downloaded video. While the fragment's adapter is in edit mode, the tap flips
 * the task's selected flag and redraws that row; this is the flag the select-all and delete
 * listeners use. Otherwise the tap starts CupDownloadVodPlayActivity, passing the local file path
 * as "url" and a title made from the video name and the episode note.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import model.DownloadTask;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;
import com.lorvivo.tv.ui.adapter.CupVodDownloadedAdapter;
import com.lorvivo.tv.ui.fragment.CupDownloadedFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DownloadedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupDownloadedFragment fragment;

    public DownloadedItemClickListener(CupDownloadedFragment cupDownloadedFragment) {
        this.fragment = cupDownloadedFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DownloadTask downloadTask = (DownloadTask) baseQuickAdapter.getItem(position);
        // A null item means the position maps to no task, so nothing happens.
        if (downloadTask == null) {
            return;
        }
        CupDownloadedFragment cupDownloadedFragment = this.fragment;
        CupVodDownloadedAdapter cupVodDownloadedAdapter = cupDownloadedFragment.adapter;
        // In edit mode a click toggles the selection instead of playing
        if (cupVodDownloadedAdapter.editMode) {
            downloadTask.selected = !downloadTask.selected;
            cupVodDownloadedAdapter.notifyItemChanged(position);
            return;
        }
        String vodName = downloadTask.name;
        String episodeName = downloadTask.playNote;
        String playUrl = downloadTask.filePath;
        Bundle bundle = new Bundle();
        bundle.putString("url", playUrl);
        // The name and the note are joined by one space, so "Show" and "Ep 2" give the title "Show
        // Ep 2".
        bundle.putString("title", vodName + " " + episodeName);
        cupDownloadedFragment.openActivity(CupDownloadVodPlayActivity.class, bundle);
    }
}
