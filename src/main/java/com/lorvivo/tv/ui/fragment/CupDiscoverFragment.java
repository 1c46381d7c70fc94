/*
 * Builds the discover screen: a horizontal sort strip above a tab bar and pager, with the category
 * list supplied by SourceViewModel. initView binds the views and passes this fragment to two
 * helpers: DiscoverSortClickListener handles taps on the strip and CategoryObserver handles
 * category results. It then asks the view model to load the categories, so the observer is in
 * place before loadVodClass runs.
 */
package com.lorvivo.tv.ui.fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupDiscoverSortAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.vellevo.app.cn.R;

import app.callback.CategoryObserver;
import app.callback.DiscoverSortClickListener;

public class CupDiscoverFragment extends BaseLazyFragment {
    public static String defaultKeyword = "";

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public RecyclerView sortRecyclerView;

    public CupDiscoverSortAdapter sortAdapter;

    public CupDiscoverCategoryFragment categoryFragment;

    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_discover;
    }

    @Override
    public final void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_paper);
        sortRecyclerView = (RecyclerView) findViewById(R.id.rv_vod_class_sort);
        viewPager = (ViewPager) findViewById(R.id.vp_paper);
        sortAdapter = new CupDiscoverSortAdapter();

        sortRecyclerView.setAdapter(sortAdapter);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so the sort strip handles its own horizontal scrolling.
        sortRecyclerView.setNestedScrollingEnabled(false);
        sortAdapter.setOnItemClickListener(new DiscoverSortClickListener(this));

        // The view model and its observer are created only once per fragment instance, but
        // loadVodClass below runs on every initView call, so a repeat call reloads the categories
        // without adding a second observer.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            viewModel.vodClassResult.observe(this, new CategoryObserver(this));
        }
        viewModel.loadVodClass();
    }
}
