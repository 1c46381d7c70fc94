/*
 * Handles a tap on an option in the channel category filter row. If the option's id differs from
 * the fragment's current sortId, it stores that id, restarts paging at page 1 and reloads the
 * video list with every current filter value. It then moves the highlight in langAdapter to the
 * tapped row.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

/**
 * 内嵌命名条目点击监听：切换语言过滤
 */
public final class ChannelCategoryItemClick implements BaseQuickAdapter.OnItemClickListener {

    public final CupChannelCategoryFragment fragment;

    public ChannelCategoryItemClick(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        FilterOptions.LangOption item = (FilterOptions.LangOption) baseQuickAdapter.getItem(position);
        if (item == null) {
            return;
        }

        CupChannelCategoryFragment $this = fragment;
        // Tapping the option that is already active returns here, so there is no reload and no
        // redraw. TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals($this.sortId, item.getOptionId())) {
            return;
        }

        $this.sortId = item.getOptionId();
        // Paging resets before the load, so the new filter always begins with its first page and
        // does not continue the old filter's page count.
        $this.pageNo = 1;
        $this.viewModel.loadVodList($this.pageNo, $this.typeId, $this.classId, $this.areaId, $this.langId, $this.yearId, $this.sortId, $this.featureId);

        // The highlight moves only after the request has started. notifyDataSetChanged redraws
        // every row, which clears the old mark and shows the new one.
        $this.langAdapter.selectedPosition = position;
        $this.langAdapter.notifyDataSetChanged();
    }
}
