/*
 * Handles a click on one row of the channel category screen's area filter list. It stores the
 * row's option id on the fragment, restarts paging, reloads the video list and moves the highlight
 * to the clicked row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelAreaAdapter;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

public final class ChannelAreaClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;

    public ChannelAreaClickListener(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FilterOptions.AreaOption item = (FilterOptions.AreaOption) baseQuickAdapter.getItem(position);
        if (item == null) return;
        CupChannelCategoryFragment fragment = this.fragment;
        // A click on the option already in force returns here, so no duplicate request is sent.
        if (TextUtils.equals(fragment.langId, item.getOptionId())) return;
        // The area option's id is kept in the fragment's langId field and reaches loadVodList as
        // its langId argument.
        fragment.langId = item.getOptionId();
        fragment.pageNo = 1;
        fragment.viewModel.loadVodList(1, fragment.typeId, fragment.classId, fragment.areaId, fragment.langId, fragment.yearId, fragment.sortId, fragment.featureId);
        CupChannelAreaAdapter areaAdapter = fragment.areaAdapter;
        // notifyDataSetChanged redraws every row, so the previously highlighted row also loses its
        // highlight.
        areaAdapter.selectedPosition = position;
        areaAdapter.notifyDataSetChanged();
    }
}
