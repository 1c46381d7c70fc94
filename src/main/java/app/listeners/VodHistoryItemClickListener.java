/*
 * Handles taps on the watch history list. In edit mode a tap flips the item's reverseOrder flag
 * and redraws that row. Otherwise it opens the detail screen for the item's video id.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.model.VodDetail;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class VodHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupVodWatchHistoryActivity activity;

    public VodHistoryItemClickListener(CupVodWatchHistoryActivity activity) {
        this.activity = activity;
    }

    private void handleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, final View view, final int n) {
        // A null item stops the click before either branch runs.
        final VodDetail vodDetail = (VodDetail) baseQuickAdapter.getItem(n);
        if (vodDetail == null) {
            return;
        }
        if (this.activity.historyAdapter.editMode) {
            vodDetail.reverseOrder = !vodDetail.reverseOrder;
            // Only row n is refreshed, so the other rows keep their drawn state.
            this.activity.historyAdapter.notifyItemChanged(n);
        }
        else {
            final Bundle bundle = new Bundle();
            // The detail screen receives the video id under the key "id".
            bundle.putString("id", vodDetail.getVodId());
            this.activity.launchActivityWithExtras(CupDetailActivity.class, bundle);
        }
    }
    
    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        this.handleItemClick(baseQuickAdapter, view, n);
    }
}
