/*
 * Lists items loaded from a "/api/vod/netflix" request. initView sets up the RecyclerView with a
 * NetflixListAdapter and a V7LinearLayoutManager, and subscribes FragmentDataObserver3 to the view
 * model's netflixData. It then shows the loading dialog and starts one GET request, which a
 * NestedListCallback holding the view model handles.
 */
package com.lorvivo.tv.ui.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.NetflixListAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import request.GetRequest;

import app.callback.FragmentDataObserver3;

import util.LoadingDialogHelper;

import app.source.callback.NestedListCallback;

public class NetflixFragment extends BaseLazyFragment implements View.OnClickListener {
    public SourceViewModel viewModel;
    public NetflixListAdapter adapter;
    public RecyclerView recyclerView;

    public NetflixFragment() {
        new ArrayList<>();
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.tvNetflixList);
        this.adapter = new NetflixListAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new V7LinearLayoutManager(this.mContext));
        // The observer is attached only when no view model exists yet, so repeat initView calls do
        // not stack observers on netflixData.
        if (this.viewModel == null) {
            this.viewModel = (SourceViewModel) new ViewModelProvider(this).get(SourceViewModel.class);
            this.viewModel.netflixData.observe(this, new FragmentDataObserver3(this, 2));
        }
        LoadingDialogHelper.getInstance().getClass();
        LoadingDialogHelper.show(this.mContext);

        SourceViewModel viewModel = this.viewModel;
        viewModel.getClass();
        try {
            // The query string from SourceViewModel.buildQueryString() is appended directly after
            // the path.
            String url = k_2.apiBase() + "/api/vod/netflix" + SourceViewModel.buildQueryString();
            new GetRequest(url).execute(new NestedListCallback(viewModel));
        } catch (Exception exception) {
            // Posting null still gives FragmentDataObserver3 a value when the request could not be
            // started.
            exception.printStackTrace();
            viewModel.netflixData.postValue(null);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_netflix;
    }

    @Override
    public final void onClick(View v) {
    }
}
