/*
 * Opens the download history activity through the mine fragment's openActivity helper when the
 * attached view is tapped, with no login check.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

/** 下载历史按钮点击回调。 */
public final class DownloadHistoryClickListener implements View.OnClickListener {
    public final CupMineFragment fragment;

    public DownloadHistoryClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openActivity(CupVodDownloadHistoryActivity.class);
    }
}
