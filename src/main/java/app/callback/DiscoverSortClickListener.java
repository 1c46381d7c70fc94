/*
 * Applies a sort option chosen on the discover screen. It records the option id in the static
 * defaultKeyword on CupDiscoverFragment and moves the sort adapter's highlight to the tapped row.
 * It then makes the category fragment on the current ViewPager page reload from page 1 with that
 * keyword.
 */
package app.callback;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.FilterOptions;

public final class DiscoverSortClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final com.lorvivo.tv.ui.fragment.CupDiscoverFragment fragment;

    public DiscoverSortClickListener(com.lorvivo.tv.ui.fragment.CupDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        Object raw = adapter.getItem(position);
        FilterOptions.SortOption option = (FilterOptions.SortOption) raw;
        if (option == null) {
            return;
        }
        // Tapping the option that is already active does nothing, so no duplicate reload starts.
        if (TextUtils.equals(com.lorvivo.tv.ui.fragment.CupDiscoverFragment.defaultKeyword, option.getOptionId())) {
            return;
        }
        // The keyword is static, so it is shared beyond this fragment instance.
        com.lorvivo.tv.ui.fragment.CupDiscoverFragment.defaultKeyword = option.getOptionId();
        com.lorvivo.tv.ui.fragment.CupDiscoverFragment f = fragment;
        f.sortAdapter.selectedPosition = position;
        f.sortAdapter.notifyDataSetChanged();
        // This expects the ViewPager adapter to be a VpAdapter whose current item is a
        // CupDiscoverCategoryFragment; any other type throws ClassCastException.
        com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment cat = (com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment)
                ((com.lorvivo.tv.ui.adapter.VpAdapter) f.viewPager.getAdapter()).getItem(f.viewPager.getCurrentItem());
        if (cat.viewModel != null) {
            // Page is reset to 1 before the request, so CategoryListObserver replaces the list
            // through setNewData instead of appending to it.
            cat.page = 1;
            cat.viewModel.loadHotList(1, cat.typeId, com.lorvivo.tv.ui.fragment.CupDiscoverFragment.defaultKeyword);
        }
    }
}
