/*
 * Shows the gold exchange screen: two option panels (watch and download), a quantity box with
 * minus, plus and all-in buttons, and a confirm button. Each click is handled by a listener object
 * built with this activity. selectTab restyles both panels from one type value, and init applies
 * tab 0 at start. init then observes vodDetailsData and userPointsData on the shared
 * SourceViewModel and sends an encrypted request to /api/user/exchange whose callback is given
 * that view model.
 */
package com.lorvivo.tv.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import ch.qos.logback.classic.spi.k_2;

import app.listeners.ActivityDataObserver;
import app.listeners.ActivityResultObserver;
import app.listeners.GoldExchangeCloseListener;
import app.listeners.GoldExchangeDecrementClick;
import app.listeners.GoldExchangeFillListener;
import app.listeners.GoldExchangeFirstClick;
import app.listeners.GoldExchangeIncrementClick;
import app.listeners.GoldExchangeSecondClick;
import app.listeners.GoldExchangeSubmitListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import app.source.callback.TypedDataCallback;

import request.HttpRequest;

import java.util.HashMap;

import util.CryptoUtil;

public class CupGoldExchangeActivity extends BaseActivity {

    public SourceViewModel viewModel;

    /**
     * Tab index that init passes to selectTab; 0 selects the watch panel.
     */
    public int selectedTab = 0;
    public int reservedOne;
    public int reservedTwo;
    public int reservedThree;

    public ImageView backIcon;
    public TextView titleView;

    public TextView goldCountView;
    public RelativeLayout watchLayout;
    public TextView exchangeWatchText;
    public TextView exchangeWatchDescText;
    public View exchangeWatchTriangle;

    public RelativeLayout downloadLayout;
    public TextView exchangeDownloadText;
    public TextView exchangeDownloadDescText;
    public View exchangeDownloadTriangle;

    public TextView minusButton;
    public EditText exchangeNumInput;
    public TextView plusButton;
    public TextView allInButton;
    public TextView confirmButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_exchange;
    }

    /**
     * Styles each panel from whether type equals its index, 0 for watch and 1 for download, so for
     * 0 or 1 exactly one panel gets the selected colors, backgrounds and visible triangle. For
     * example, 1 gives watch text color_333333 with its triangle GONE, and download text
     * color_0FB579 over a color_FFFFFF description with its triangle VISIBLE. Any other value
     * styles both panels as unselected.
     */
    public final void selectTab(int type) {
        int watchTextColor = type == 0 ? R.color.color_0FB579 : R.color.color_333333;
        int watchDescColor = type == 0 ? R.color.color_FFFFFF : R.color.color_0FB579;
        int watchTopBg = type == 0 ? R.drawable.shape_bg_gold_exchange_class_top_y : R.drawable.shape_bg_gold_exchange_class_top_n;
        int watchBottomBg = type == 0 ? R.drawable.shape_bg_gold_exchange_class_bottom_y : R.drawable.shape_bg_gold_exchange_class_bottom_n;
        int watchTriangleVisibility = type == 0 ? View.VISIBLE : View.GONE;

        // Colors are resolved through the activity field inherited from BaseActivity, which
        // ContextCompat.getColor needs to be non-null.
        exchangeWatchText.setTextColor(ContextCompat.getColor(activity, watchTextColor));
        exchangeWatchDescText.setTextColor(ContextCompat.getColor(activity, watchDescColor));
        exchangeWatchText.setBackgroundResource(watchTopBg);
        exchangeWatchDescText.setBackgroundResource(watchBottomBg);
        exchangeWatchTriangle.setVisibility(watchTriangleVisibility);

        int downloadTextColor = type == 1 ? R.color.color_0FB579 : R.color.color_333333;
        int downloadDescColor = type == 1 ? R.color.color_FFFFFF : R.color.color_0FB579;
        int downloadTopBg = type == 1 ? R.drawable.shape_bg_gold_exchange_class_top_y : R.drawable.shape_bg_gold_exchange_class_top_n;
        int downloadBottomBg = type == 1 ? R.drawable.shape_bg_gold_exchange_class_bottom_y : R.drawable.shape_bg_gold_exchange_class_bottom_n;
        int downloadTriangleVisibility = type == 1 ? View.VISIBLE : View.GONE;

        exchangeDownloadText.setTextColor(ContextCompat.getColor(activity, downloadTextColor));
        exchangeDownloadDescText.setTextColor(ContextCompat.getColor(activity, downloadDescColor));
        exchangeDownloadText.setBackgroundResource(downloadTopBg);
        exchangeDownloadDescText.setBackgroundResource(downloadBottomBg);
        exchangeDownloadTriangle.setVisibility(downloadTriangleVisibility);
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        backIcon = (ImageView) findViewById(R.id.iv_back_circle);
        titleView = (TextView) findViewById(R.id.tv_title);
        goldCountView = (TextView) findViewById(R.id.tv_gold_count);
        watchLayout = (RelativeLayout) findViewById(R.id.layout_watch);
        RelativeLayout exchangeWatchLayout = (RelativeLayout) findViewById(R.id.layout_exchange_watch);
        exchangeWatchText = (TextView) findViewById(R.id.tv_exchange_watch);
        exchangeWatchDescText = (TextView) findViewById(R.id.tv_exchange_watch_desc);
        exchangeWatchTriangle = (View) findViewById(R.id.view_exchange_watch_triangle);
        downloadLayout = (RelativeLayout) findViewById(R.id.layout_download);
        RelativeLayout exchangeDownloadLayout = (RelativeLayout) findViewById(R.id.layout_exchange_download);
        exchangeDownloadText = (TextView) findViewById(R.id.tv_exchange_download);
        exchangeDownloadDescText = (TextView) findViewById(R.id.tv_exchange_download_desc);
        exchangeDownloadTriangle = (View) findViewById(R.id.view_exchange_download_triangle);
        minusButton = (TextView) findViewById(R.id.tv_minus);
        exchangeNumInput = (EditText) findViewById(R.id.edt_exchange_num);
        plusButton = (TextView) findViewById(R.id.tv_plus);
        allInButton = (TextView) findViewById(R.id.tv_allin);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        titleView.setText("金币兑换");

        // Runs after the panel views are bound, because selectTab writes to every one of them.
        selectTab(selectedTab);

        backIcon.setOnClickListener(new GoldExchangeCloseListener(this));
        confirmButton.setOnClickListener(new GoldExchangeSubmitListener(this));
        allInButton.setOnClickListener(new GoldExchangeFillListener(this));
        watchLayout.setOnClickListener(new GoldExchangeFirstClick(this));
        downloadLayout.setOnClickListener(new GoldExchangeSecondClick(this));
        minusButton.setOnClickListener(new GoldExchangeDecrementClick(this));
        plusButton.setOnClickListener(new GoldExchangeIncrementClick(this));

        // Both observers are attached before the request below is sent. The failure path also
        // posts to vodDetailsData, so viewModel must already be assigned.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.vodDetailsData.observe(this, new ActivityDataObserver(this, 1));
        viewModel.userPointsData.observe(this, new ActivityResultObserver(this, 4));
        try {
            String url = k_2.apiBase() + "/api/user/exchange";
            // The body holds only the common parameters, serialized to JSON with Gson, encrypted,
            // and sent as the single "data" form field; no amount or tab is added here.
            HashMap map = SourceViewModel.commonParams();
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedDataCallback(viewModel, 3));
        } catch (Exception e) {
            // Any failure while building or sending posts null, so the vodDetailsData observer
            // still receives a value. postValue may be called from any thread.
            e.printStackTrace();
            viewModel.vodDetailsData.postValue(null);
        }
    }
}
