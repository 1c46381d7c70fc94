/*
 * Handles a click on one row of the channel category screen's year filter list. It stores the
 * row's option id on the fragment, restarts paging, reloads the video list and moves the highlight
 * to the clicked row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelYearAdapter;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

public final class ChannelYearClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;

    public ChannelYearClickListener(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FilterOptions.YearOption item = (FilterOptions.YearOption) baseQuickAdapter.getItem(position);
        if (item == null) return;
        CupChannelCategoryFragment fragment = this.fragment;
        // A click on the option already in force returns here, so no duplicate request is sent.
        if (TextUtils.equals(fragment.yearId, item.getOptionId())) return;
        fragment.yearId = item.getOptionId();
        fragment.pageNo = 1;
        // The filter change restarts from page 1, matching the pageNo reset just above.
        fragment.viewModel.loadVodList(1, fragment.typeId, fragment.classId, fragment.areaId, fragment.langId, fragment.yearId, fragment.sortId, fragment.featureId);
        CupChannelYearAdapter yearAdapter = fragment.yearAdapter;
        yearAdapter.selectedPosition = position;
        // notifyDataSetChanged redraws every row, so the previously highlighted row also loses its
        // highlight.
        yearAdapter.notifyDataSetChanged();
    }
}
