/*
 * Click listener that leaves the download history screen by finishing its activity, ignoring which
 * view was clicked.
 */
package app.listeners;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;

public final class VodDownloadHistoryBackListener implements View.OnClickListener {

    public final CupVodDownloadHistoryActivity activity;

    public VodDownloadHistoryBackListener(CupVodDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
