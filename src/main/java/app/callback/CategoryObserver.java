/*
 * Rebuilds the discover screen's category pager whenever a FilterOptions update arrives. It
 * ignores null or empty type lists and strips type entries whose id is empty from the list that
 * getType returns. It then fills the fragment's sort adapter with three fixed sort options parsed
 * from JSON and records the first one's id in CupDiscoverFragment.defaultKeyword. Finally it
 * creates one CupDiscoverCategoryFragment per remaining type, hands the pages to the fragment's
 * viewPager and their names to its tabLayout, and makes the first page the fragment's
 * categoryFragment.
 */
package app.callback;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.model.FilterOptions;
import app.model.FilterOptions.SortOption;
import app.model.FilterOptions.TypeOption;

import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class CategoryObserver implements Observer {

    public final CupDiscoverFragment fragment;

    public CategoryObserver(CupDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData only carries FilterOptions; any other type throws
        // ClassCastException here.
        FilterOptions filterOptions = (FilterOptions) obj;
        CupDiscoverFragment cupDiscoverFragment = this.fragment;
        if (filterOptions == null) {
            return;
        }
        List<TypeOption> type = filterOptions.getType();
        if (type == null || type.size() == 0) {
            return;
        }
        // Drop categories that have no id
        for (int size = type.size() - 1; size >= 0; size--) {
            TypeOption typeOption = type.get(size);
            if (TextUtils.isEmpty(typeOption.getOptionId())) {
                type.remove(typeOption);
            }
        }
        // Returning when every entry lacked an id keeps the later arrayList.get(0) from running on
        // an empty list.
        if (type.isEmpty()) {
            return;
        }
        try {
            // Fixed sort options: by hits of the last 1, 7 or 30 days
            List list = (List) new Gson().fromJson("[{\"id\":\"hits_day\", \"name\":\"1天\"}, {\"id\":\"hits_week\",\"name\":\"7天\"},{\"id\":\"hits_month\", \"name\":\"30天\"}]", new SortItemListToken().getType());
            cupDiscoverFragment.sortAdapter.setNewData(list);
            CupDiscoverFragment.defaultKeyword = ((SortOption) list.get(0)).getOptionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index i of strArr holds the title for the page built from type i, so types A and B give
        // two titles and two pages whose typeId values are A's and B's ids.
        String[] strArr = new String[type.size()];
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < type.size(); i2++) {
            TypeOption typeOption2 = type.get(i2);
            if (typeOption2 != null) {
                strArr[i2] = typeOption2.getOptionName();
                String optionId = typeOption2.getOptionId();
                CupDiscoverCategoryFragment cupDiscoverCategoryFragment = new CupDiscoverCategoryFragment();
                cupDiscoverCategoryFragment.typeId = optionId;
                arrayList.add(cupDiscoverCategoryFragment);
            }
        }
        VpAdapter vpAdapter = new VpAdapter(cupDiscoverFragment.getChildFragmentManager(), arrayList);
        ViewPager viewPager = cupDiscoverFragment.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(vpAdapter);
            cupDiscoverFragment.viewPager.addOnPageChangeListener(new NoOpPageChangeListener2());
        }
        // The tab strip is bound to the viewPager whose adapter was set above, and selecting tab 0
        // matches categoryFragment being set to the first page.
        if (cupDiscoverFragment.tabLayout != null) {
            cupDiscoverFragment.categoryFragment = (CupDiscoverCategoryFragment) arrayList.get(0);
            cupDiscoverFragment.tabLayout.setViewPager(cupDiscoverFragment.viewPager, strArr);
            cupDiscoverFragment.tabLayout.setCurrentTab(0);
        }
    }
}
