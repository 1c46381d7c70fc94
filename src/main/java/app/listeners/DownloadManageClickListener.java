/*
 * Switches the download history screen between browsing and edit mode on each tap. The right-hand
 * title text is the only record of the current mode: "取消" means edit mode is on, and any other
 * text means it is off. Each tap flips that label and applies the matching state to both the
 * downloading and downloaded fragments. For each fragment it shows or hides the bottom action bar,
 * sets the adapter's editMode flag and refreshes the list.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;

public final class DownloadManageClickListener implements View.OnClickListener {
    public final CupVodDownloadHistoryActivity activity;

    public DownloadManageClickListener(CupVodDownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When the label reads "取消", edit mode is on and this tap leaves it; the label goes back
        // to "管理" so the next tap enters edit mode again.
        if (TextUtils.equals("取消", activity.rightText.getText())) {
            activity.rightText.setText("管理");
            // Each fragment, bar and adapter is checked for null, so the toggle works even if a
            // tab's fragment or views have not been created; the label still changes either way.
            if (activity.downloadingFragment != null) {
                if (activity.downloadingFragment.bottomLayout != null) {
                    activity.downloadingFragment.bottomLayout.setVisibility(View.GONE);
                }
                if (activity.downloadingFragment.adapter != null) {
                    // The flag only takes effect once notifyDataSetChanged makes the adapter
                    // rebind its rows.
                    activity.downloadingFragment.adapter.editMode = false;
                    activity.downloadingFragment.adapter.notifyDataSetChanged();
                }
            }
            if (activity.downloadedFragment != null) {
                if (activity.downloadedFragment.bottomLayout != null) {
                    activity.downloadedFragment.bottomLayout.setVisibility(View.GONE);
                }
                if (activity.downloadedFragment.adapter != null) {
                    activity.downloadedFragment.adapter.editMode = false;
                    activity.downloadedFragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any label other than "取消", including the initial one, counts as not editing, so this
            // branch turns edit mode on for both lists.
            activity.rightText.setText("取消");
            if (activity.downloadingFragment != null) {
                if (activity.downloadingFragment.bottomLayout != null) {
                    activity.downloadingFragment.bottomLayout.setVisibility(View.VISIBLE);
                }
                if (activity.downloadingFragment.adapter != null) {
                    activity.downloadingFragment.adapter.editMode = true;
                    activity.downloadingFragment.adapter.notifyDataSetChanged();
                }
            }
            if (activity.downloadedFragment != null) {
                if (activity.downloadedFragment.bottomLayout != null) {
                    activity.downloadedFragment.bottomLayout.setVisibility(View.VISIBLE);
                }
                if (activity.downloadedFragment.adapter != null) {
                    activity.downloadedFragment.adapter.editMode = true;
                    activity.downloadedFragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
