/*
 * Shows the share-to-earn screen. It binds the title bar, scroll view and action buttons, and
 * hides the regular title bar in favour of a round back button. It attaches listeners that receive
 * this activity, then observes contentData and sends one request whose parameters are JSON-encoded
 * and encrypted into a single data field. The result, or null on failure, reaches the contentData
 * observer. The scroll listener is given the status bar height, measured once in init.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import java.util.HashMap;

import app.listeners.ActivityStateObserver;
import app.listeners.ShareMoneyCloseListener;
import app.listeners.ShareMoneyCloseListener2;
import app.listeners.ShareMoneyHistoryListener;
import app.listeners.ShareMoneyScrollListener;
import app.listeners.ShareMoneyShareListener;

import util.ActivityStack;
import util.CryptoUtil;
import util.LoadingDialogHelper;

import app.source.callback.TypedListCallback;

public class CupShareMoneyActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public RelativeLayout titleLayout;
    public RelativeLayout backLayout;
    public TextView titleView;
    public NestedScrollView scrollView;
    public ImageView backCircleView;
    public TextView promotionView;
    public TextView makeMoneyView;
    public TextView checkBenefitsView;

    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_share_money;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        titleLayout = findViewById(R.id.layout_title);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.nestedScrollView);

        backCircleView = findViewById(R.id.iv_back_circle);
        promotionView = findViewById(R.id.tv_promotion_content);
        makeMoneyView = findViewById(R.id.tv_make_money);
        checkBenefitsView = findViewById(R.id.tv_check_benefits);

        titleView.setText("推广赚钱");
        // The standard title bar starts hidden and the circular back button visible. Each back
        // view gets its own close listener.
        titleLayout.setVisibility(View.GONE);
        backCircleView.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new ShareMoneyCloseListener(this));
        backCircleView.setOnClickListener(new ShareMoneyCloseListener2(this));
        makeMoneyView.setOnClickListener(new ShareMoneyShareListener(this));
        checkBenefitsView.setOnClickListener(new ShareMoneyHistoryListener(this));

        // Status bar height is measured once here and passed to the scroll listener, so the
        // listener works with a fixed value instead of measuring on every scroll.
        int statusBarHeight = ActivityStack.getStatusBarHeight(this.activity);
        scrollView.setOnScrollChangeListener(new ShareMoneyScrollListener(this, statusBarHeight));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);

        // The observer is registered before the request is sent. The catch block posts null, so
        // the observer also runs when building the request throws.
        viewModel.contentData.observe(this , new ActivityStateObserver(this, 6));

        LoadingDialogHelper.getInstance().show(activity);
        SourceViewModel viewModel = this.viewModel;
        try {
            String url = k_2.apiBase() + "/api/app/shareMoney";
            // The common parameters are serialized with Gson before encryption. The URL carries no
            // query string, unlike the search screen's requests.
            HashMap map = SourceViewModel.commonParams();
            // 请求参数整体加密后作为 data 字段提交
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((request.HttpRequest) new request.HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedListCallback(viewModel, 6));
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.contentData.postValue(null);
        }
    }
}
