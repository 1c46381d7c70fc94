/*
 * Builds and shows an all-episodes popup for the video fragment from its episodes list. The
 * popup's adapter gets its own sort-toggle and item-click listeners. The window is stored in the
 * fragment's popupWindow so those listeners, which receive the fragment, reach the same instance.
 * Each qualifying click replaces the stored window with a new one.
 */
package app.callback;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.ui.adapter.CupSeriesAdapter;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

public final class VideoSeriesPopupClickListener implements View.OnClickListener {
    private final CupDetailVideoFragment fragment;

    public VideoSeriesPopupClickListener(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CupDetailVideoFragment f = this.fragment;
        // Lists with fewer than 10 episodes, or a null list, open no popup.
        if (f.episodes != null && f.episodes.size() >= 10) {
            View popupView = View.inflate(f.context, R.layout.popu_checkall_series, null);
            RecyclerView rvSeries = popupView.findViewById(R.id.rv_series);
            ImageView ivSort = popupView.findViewById(R.id.iv_sort);
            // Episodes are laid out three per row.
            rvSeries.setLayoutManager(new V7GridLayoutManager(f.context, 3));
            // Each click builds a fresh adapter filled from episodes.
            CupSeriesAdapter popupAdapter = new CupSeriesAdapter();
            rvSeries.setAdapter(popupAdapter);
            popupAdapter.setNewData(f.episodes);
            // The sort icon starts from the fragment's sortReversed flag. The toggle listener is
            // given both this icon and the popup's own adapter.
            ivSort.setImageResource(f.sortReversed ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
            ivSort.setOnClickListener(new SortToggleClickListener(f, ivSort, popupAdapter));
            popupAdapter.setOnItemClickListener(new SeriesItemClickListener(f, popupAdapter));
            f.popupWindow = new PopupWindow(popupView, -1, -2);
            f.popupWindow.setOnDismissListener(new PopupDismissListener(f));
            f.popupWindow.setTouchable(true);
            // Setting a background drawable is what lets outside touches dismiss the popup on
            // older Android versions.
            f.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            f.setWindowAlpha(0.7f);
            f.popupWindow.setOutsideTouchable(true);
            f.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
            f.popupWindow.showAtLocation(f.<View>findView(R.id.rootView), 80, 0, 0);
        }
    }
}
