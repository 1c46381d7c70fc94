/*
 * Backs the select-all action of the downloaded list by marking each DownloadTask as selected. The
 * delete listener then removes exactly the tasks carrying that flag.
 */
package app.callback;

import android.view.View;

import model.DownloadTask;

import com.lorvivo.tv.ui.fragment.CupDownloadedFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;

/**
 * Sets selected to true on every task in adapter.mData, then redraws the whole list.
 */
public final class SelectAllDownloadedClickListener implements View.OnClickListener {

    public final CupDownloadedFragment fragment;

    public SelectAllDownloadedClickListener(CupDownloadedFragment cupDownloadedFragment) {
        this.fragment = cupDownloadedFragment;
    }

    @Override
    public final void onClick(View view) {
        CupDownloadedFragment cupDownloadedFragment = this.fragment;
        BaseQuickAdapter baseQuickAdapter = cupDownloadedFragment.adapter;
        // Without an adapter there is no list yet, so the click does nothing.
        if (baseQuickAdapter == null) return;
        Iterator it = baseQuickAdapter.mData.iterator();
        while (it.hasNext()) {
            ((DownloadTask) it.next()).selected = true;
        }
        // A single full refresh after the loop updates every row, instead of one notification per
        // item.
        cupDownloadedFragment.adapter.notifyDataSetChanged();
    }
}
