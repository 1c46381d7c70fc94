/*
 * Sizes cells in the channel category grid: the item in the fragment's vodAdapter at each position
 * decides whether the cell fills a whole row or a single column.
 */
package app.callback;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;

import app.model.VodPageResult;

public final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CupChannelCategoryFragment fragment;

    public ChannelSpanSizeLookup(CupChannelCategoryFragment cupChannelCategoryFragment) {
        this.fragment = cupChannelCategoryFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // A null item, or any item type other than 1, falls back to a span of 1.
        VodPageResult.VodItem vodItem = (VodPageResult.VodItem) this.fragment.vodAdapter.getItem(position);
        // items of type 1 take all three columns
        return (vodItem != null && vodItem.getItemType() == 1) ? 3 : 1;
    }
}
