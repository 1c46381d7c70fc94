/*
 * Handles a click on one row of the channel category screen's type filter list. It stores the
 * row's option id on the fragment, restarts paging, reloads the video list and moves the highlight
 * to the clicked row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelTypeAdapter;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

public final class ChannelTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;

    public ChannelTypeClickListener(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FilterOptions.TypeOption item = (FilterOptions.TypeOption) baseQuickAdapter.getItem(position);
        if (item == null) return;
        CupChannelCategoryFragment fragment = this.fragment;
        // A click on the option already in force returns here, so no duplicate request is sent.
        if (TextUtils.equals(fragment.classId, item.getOptionId())) return;
        // The type option's id is kept in the fragment's classId field and reaches loadVodList as
        // its classId argument.
        fragment.classId = item.getOptionId();
        fragment.pageNo = 1;
        fragment.viewModel.loadVodList(1, fragment.typeId, fragment.classId, fragment.areaId, fragment.langId, fragment.yearId, fragment.sortId, fragment.featureId);
        CupChannelTypeAdapter adapter = fragment.typeAdapter;
        // notifyDataSetChanged redraws every row, so the previously highlighted row also loses its
        // highlight.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
