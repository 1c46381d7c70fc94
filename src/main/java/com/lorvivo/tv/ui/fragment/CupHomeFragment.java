/*
 * Builds the home screen: it binds the search bar, history and download icons and the tab pager.
 * It then fires two network requests whose results reach the UI through SourceViewModel LiveData.
 * The version check posts to configData, watched by MultiTypeObserver. The home data request posts
 * to userData, watched by HomeDataObserver. Both observers are attached before either request is
 * sent.
 */
package com.lorvivo.tv.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import java.util.HashMap;

import request.GetRequest;
import request.HttpRequest;

import app.callback.HomeDataObserver;
import app.callback.HomeWatchHistoryClickListener;
import app.callback.MultiTypeObserver;
import app.callback.OpenDownloadHistoryClickListener;
import app.callback.SearchClickListener;

import util.ActivityStack;
import util.ChannelHelper;
import util.CryptoUtil;

import app.source.callback.TypedDataCallback;
import app.source.callback.TypedListCallback;

public class CupHomeFragment extends BaseLazyFragment {

    public ImageView historyIcon;
    public ImageView downloadIcon;
    public LinearLayout searchLayout;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_home;
    }

    @Override
    public final void initView() {
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        historyIcon = (ImageView) findViewById(R.id.iv_history);
        downloadIcon = (ImageView) findViewById(R.id.iv_download);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_paper);
        viewPager = (ViewPager) findViewById(R.id.vp_paper);

        searchLayout.setOnClickListener(new SearchClickListener(this));
        historyIcon.setOnClickListener(new HomeWatchHistoryClickListener(this));
        downloadIcon.setOnClickListener(new OpenDownloadHistoryClickListener(this));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.userData.observe(this, new HomeDataObserver(this));
        viewModel.configData.observe(this, new MultiTypeObserver(this, 2));

        // app version check, the result is posted to configData
        try {
            String url = k_2.apiBase() + "/api/app/updata";
            // The shared request parameters are extended with the installed version name and code,
            // a fixed type value, the channel from ChannelHelper and an app id.
            HashMap map = SourceViewModel.commonParams();
            map.put("version", ActivityStack.getVersionName(App.instance));
            map.put("versionCode", "" + ActivityStack.getVersionCode(App.instance));
            map.put("type", "1101");
            map.put("channel", ChannelHelper.getChannel(App.instance));
            map.put("uni_id", "__UNI__APPID");
            // The whole map is serialized to JSON, encrypted and sent as the single "data"
            // parameter; the empty boolean array fills the varargs of params.
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedDataCallback(viewModel, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null on failure still notifies the observer, so the screen is not left
            // waiting for a value that never comes.
            viewModel.configData.postValue(null);
        }

        // home page data, the result is posted to userData
        try {
            // This request sends no body; the common parameters travel in the query string built
            // by SourceViewModel.
            String url = k_2.apiBase() + "/api/app/home" + SourceViewModel.buildQueryString();
            new GetRequest<>(url).execute(new TypedListCallback(viewModel, 4));
        } catch (Exception e) {
            e.printStackTrace();
            // As with the version check, a failure delivers null to the userData observer.
            viewModel.userData.postValue(null);
        }
    }
}
