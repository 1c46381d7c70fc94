/*
 * On a tap, removes the play screen's overlay layout by setting it to GONE, so it takes no space
 * in the layout.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final CupDownloadVodPlayActivity activity;

    public HideViewClickListener(CupDownloadVodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.overlayLayout.setVisibility(View.GONE);
    }
}
