/*
 * Click listener that opens the download history activity from the home fragment.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;

public final class OpenDownloadHistoryClickListener implements View.OnClickListener {
    public final CupHomeFragment fragment;

    public OpenDownloadHistoryClickListener(CupHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // No extras are passed, so the history activity opens with no starting data.
        this.fragment.openActivity(CupVodDownloadHistoryActivity.class);
    }
}
