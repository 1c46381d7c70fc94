/*
 * Flips the episode order in the detail video fragment. It toggles sortReversed, swaps the sort
 * icon to match, reverses the episodes list in place and redraws the series tabs.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.vellevo.app.cn.R;

import java.util.Collections;

/**
 * 内嵌匿名 OnClickListener：切换 正序/倒序
 */
public final class DetailSortClick implements View.OnClickListener {
    public final CupDetailVideoFragment fragment;
    public DetailSortClick(CupDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CupDetailVideoFragment $this = fragment;
        $this.sortReversed = !$this.sortReversed;
        $this.sortIcon.setImageResource($this.sortReversed ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
        // The reversal works on the list in place, so pressing twice restores the first order. The
        // flag and the icon must stay in step with this list.
        Collections.reverse($this.episodes);
        $this.refreshSeriesTabs();
    }
}
