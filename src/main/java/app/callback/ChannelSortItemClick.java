/*
 * Handles a tap on a sort option in the channel category screen. When the option's id differs from
 * the fragment's featureId, it stores that id, resets to page 1 and reloads the video list with
 * all current filters. It then moves the highlight in sortAdapter to the tapped row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

/**
 * 内嵌匿名条目点击监听：切换排序
 */
public final class ChannelSortItemClick implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;
    public ChannelSortItemClick(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        FilterOptions.SortOption sortOption = (FilterOptions.SortOption) baseQuickAdapter.getItem(position);
        if (sortOption == null) {
            return;
        }

        CupChannelCategoryFragment $this = fragment;
        // A repeat tap on the active option stops here, so no request is sent. Two null ids also
        // count as equal.
        if (TextUtils.equals($this.featureId, sortOption.getOptionId())) {
            return;
        }

        $this.featureId = sortOption.getOptionId();
        // The page number must drop back to 1 before loadVodList, because the new ordering starts
        // from its first page.
        $this.pageNo = 1;
        $this.viewModel.loadVodList($this.pageNo, $this.typeId, $this.classId, $this.areaId, $this.langId, $this.yearId, $this.sortId, $this.featureId);

        // The selection index is updated after the request has gone out. The full redraw removes
        // the previous highlight.
        $this.sortAdapter.selectedPosition = position;
        $this.sortAdapter.notifyDataSetChanged();
    }
}
