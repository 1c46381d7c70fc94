/*
 * Flips the detail fragment's episode order: it toggles sortReversed, sets the up or down icon on
 * both the passed image view and the fragment's own sort icon, reverses the adapter's data in
 * place and redraws, then has the fragment rebuild its series tabs.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import com.lorvivo.tv.ui.adapter.CupSeriesAdapter;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.vellevo.app.cn.R;

import java.util.Collections;

/**
 * 排序切换点击回调：切换排序方向，
 * 同步更新排序图标和剧集列表顺序。
 */
public final class SortToggleClickListener implements View.OnClickListener {

    public final ImageView imageView;
    public final CupSeriesAdapter adapter;
    public final CupDetailVideoFragment fragment;

    public SortToggleClickListener(CupDetailVideoFragment fragment,
                                   ImageView imageView,
                                   CupSeriesAdapter adapter) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        fragment.sortReversed = !fragment.sortReversed;
        int iconRes = fragment.sortReversed ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down;
        imageView.setImageResource(iconRes);
        fragment.sortIcon.setImageResource(fragment.sortReversed ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
        // Reversing in place means two taps restore the first order, just as sortReversed flips
        // back to its first value.
        Collections.reverse(adapter.mData);
        adapter.notifyDataSetChanged();
        fragment.refreshSeriesTabs();
    }
}
