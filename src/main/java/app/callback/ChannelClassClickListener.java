/*
 * Handles a click on one row of the channel category screen's class filter list. It stores the
 * row's option id on the fragment, restarts paging, reloads the video list and moves the highlight
 * to the clicked row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.lorvivo.tv.ui.adapter.CupChannelClassAdapter;
import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

public final class ChannelClassClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CupChannelCategoryFragment fragment;

    public ChannelClassClickListener(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FilterOptions.ClassOption item = (FilterOptions.ClassOption) baseQuickAdapter.getItem(position);
        if (item == null) return;
        CupChannelCategoryFragment fragment = this.fragment;
        // A click on the option already in force returns here, so no duplicate request is sent.
        if (TextUtils.equals(fragment.areaId, item.getOptionId())) return;
        // The class option's id is kept in the fragment's areaId field and reaches loadVodList as
        // its areaId argument.
        fragment.areaId = item.getOptionId();
        fragment.pageNo = 1;
        fragment.viewModel.loadVodList(1, fragment.typeId, fragment.classId, fragment.areaId, fragment.langId, fragment.yearId, fragment.sortId, fragment.featureId);
        CupChannelClassAdapter classAdapter = fragment.classAdapter;
        // notifyDataSetChanged redraws every row, so the previously highlighted row also loses its
        // highlight.
        classAdapter.selectedPosition = position;
        classAdapter.notifyDataSetChanged();
    }
}
