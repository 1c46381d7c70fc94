/*
 * Toggles edit mode on the favourites list. It flips the adapter's editMode and redraws every row,
 * then switches the manage label and the bottom bar to match. If the adapter is missing, the click
 * does nothing.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.lorvivo.tv.ui.adapter.CupVodFavHistoryAdapter;

public final class VodCollectManageListener implements View.OnClickListener {

    public final CupVodCollectActivity activity;

    public VodCollectManageListener(CupVodCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupVodCollectActivity cupVodCollectActivity = this.activity;
        CupVodFavHistoryAdapter cupVodFavHistoryAdapter = cupVodCollectActivity.favAdapter;
        if (cupVodFavHistoryAdapter == null) {
            return;
        }
        // XOR with true inverts the flag, so each click alternates between the two modes.
        boolean editMode = true ^ cupVodFavHistoryAdapter.editMode;
        cupVodFavHistoryAdapter.editMode = editMode;
        cupVodFavHistoryAdapter.notifyDataSetChanged();
        // In edit mode the label reads cancel and the bottom bar shows; otherwise the label reads
        // manage and the bar hides.
        if (editMode) {
            cupVodCollectActivity.manageView.setText("取消");
            cupVodCollectActivity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            cupVodCollectActivity.manageView.setText("管理");
            cupVodCollectActivity.bottomLayout.setVisibility(View.GONE);
        }
    }
}
