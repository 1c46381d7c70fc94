/*
 * Shows a member-exchange screen with up to five plan tiles, a coin count and an exchange button.
 * init binds every view first and draws the tiles from selectedPackage and selectedPackageIndex.
 * It then gives each tile and the button its own click listener and observes two LiveData fields
 * of SourceViewModel. Last, it sends the exchange-info request, whose callback passes the response
 * to that view model. updatePackageViews can be called again with new plans or a new index to
 * redraw the highlight, and it records the highlighted plan in selectedItem.
 */
package com.lorvivo.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import java.util.HashMap;

import app.listeners.MemberExchangeTabClick;
import app.listeners.MemberExchangeThirdClick;
import app.listeners.MemberExchangeFourthClick;
import app.listeners.MemberExchangeFifthClick;
import app.listeners.MemberExchangeClickListener;
import app.listeners.MemberExchangeObserver;
import app.listeners.ActivityEventObserver;
import app.listeners.MemberExchangeCloseListener;
import app.listeners.MemberExchangePageListener;

import app.model.RechargeInfo;

import request.HttpRequest;

import util.CryptoUtil;

import app.source.callback.ExchangeRequestCallback;

public class CupMemberExchangeActivity extends BaseActivity {
    // 成员变量
    public int goldCount;
    public ImageView backButton; // 返回按钮
    public TextView titleText; // 标题文本
    public TextView goldCountText; // 金币数量
    public LinearLayout layoutPackage1, layoutPackage2, layoutPackage3, layoutPackage4, layoutPackage5; // 五个会员套餐布局
    /**
     * Top block of each tile; its background switches between the _y (selected) and _n
     * (unselected) shapes.
     */
    public LinearLayout package1CoinLayout, package2CoinLayout, package3CoinLayout, package4CoinLayout, package5CoinLayout;
    /**
     * Coin and month labels per tile; the month label itself takes the lower background shape.
     */
    public TextView package1CoinText, package1MonthText;
    public TextView package2CoinText, package2MonthText;
    public TextView package3CoinText, package3MonthText;
    public TextView package4CoinText, package4MonthText;
    public TextView package5CoinText, package5MonthText;
    public TextView becomeVipButton; // 开通会员按钮
    public SourceViewModel viewModel; // 资源视图模型，用于与后端 API 交互
    public RechargeInfo.RechargePlans.RechargePlan selectedItem; // 当前选中的会员套餐项
    public RechargeInfo.RechargePlans selectedPackage = null; // 当前的会员套餐数据
    /**
     * 1-based number of the highlighted tile; the default 0 matches no tile, so nothing is
     * highlighted and selectedItem is not set.
     */
    public int selectedPackageIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_member_exchange;
    }

    // 更新套餐选择界面，选中的套餐高亮显示
    public final void updatePackageViews(RechargeInfo.RechargePlans pakage, int packageIndex){
        if (pakage == null) {
            // 没有可用的会员套餐
            layoutPackage1.setVisibility(View.INVISIBLE);
            layoutPackage2.setVisibility(View.INVISIBLE);
            layoutPackage3.setVisibility(View.INVISIBLE);
            layoutPackage4.setVisibility(View.INVISIBLE);
            layoutPackage5.setVisibility(View.INVISIBLE);
            return;
        }
        // 更新第一套餐
        RechargeInfo.RechargePlans.RechargePlan plan1 = pakage.getPlan1();
        if (plan1 != null) {
            layoutPackage1.setVisibility(View.VISIBLE);
            String coinText = plan1.getCoinText();
            String monthText = plan1.getMonthText();
            // selectedItem changes only on a match, so an index with no matching non-null plan
            // keeps the previous selection.
            if(packageIndex == 1){
                selectedItem = plan1;
                package1CoinText.setText(coinText);
                package1MonthText.setText(monthText);
                package1CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package1MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package1CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_y);
                package1MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                package1CoinText.setText(coinText);
                package1MonthText.setText(monthText);
                package1CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_F9A727));
                package1MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_1A1A2A));
                package1CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_n);
                package1MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第二套餐
        RechargeInfo.RechargePlans.RechargePlan plan2 = pakage.getPlan2();
        if (plan2 != null) {
            layoutPackage2.setVisibility(View.VISIBLE);
            String coinText = plan2.getCoinText();
            String monthText = plan2.getMonthText();

            if(packageIndex == 2){
                selectedItem = plan2;
                package2CoinText.setText(coinText);
                package2MonthText.setText(monthText);
                package2CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package2MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package2CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_y);
                package2MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                package2CoinText.setText(coinText);
                package2MonthText.setText(monthText);
                package2CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_F9A727));
                package2MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_1A1A2A));
                package2CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_n);
                package2MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第三套餐
        RechargeInfo.RechargePlans.RechargePlan plan3 = pakage.getPlan3();
        if (plan3 != null) {
            layoutPackage3.setVisibility(View.VISIBLE);
            String coinText = plan3.getCoinText();
            String monthText = plan3.getMonthText();

            if(packageIndex == 3){
                selectedItem = plan3;
                package3CoinText.setText(coinText);
                package3MonthText.setText(monthText);
                package3CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package3MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package3CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_y);
                package3MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                package3CoinText.setText(coinText);
                package3MonthText.setText(monthText);
                package3CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_F9A727));
                package3MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_1A1A2A));
                package3CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_n);
                package3MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第四套餐
        RechargeInfo.RechargePlans.RechargePlan plan4 = pakage.getPlan4();
        if (plan4 != null) {
            layoutPackage4.setVisibility(View.VISIBLE);
            String coinText = plan4.getCoinText();
            String monthText = plan4.getMonthText();

            if(packageIndex == 4){
                selectedItem = plan4;
                package4CoinText.setText(coinText);
                package4MonthText.setText(monthText);
                package4CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package4MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package4CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_y);
                package4MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                package4CoinText.setText(coinText);
                package4MonthText.setText(monthText);
                package4CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_F9A727));
                package4MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_1A1A2A));
                package4CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_n);
                package4MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第五套餐
        RechargeInfo.RechargePlans.RechargePlan plan5 = pakage.getPlan5();
        // The fifth tile follows the same rule as the first four, so a tile is highlighted only
        // when packageIndex is exactly its number.
        if (plan5 != null) {
            layoutPackage5.setVisibility(View.VISIBLE);
            String coinText = plan5.getCoinText();
            String monthText = plan5.getMonthText();

            if(packageIndex == 5){
                selectedItem = plan5;
                package5CoinText.setText(coinText);
                package5MonthText.setText(monthText);
                package5CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package5MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                package5CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_y);
                // The month label, not a layout, takes the bottom shape, so both halves of the
                // tile change together.
                package5MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                package5CoinText.setText(coinText);
                package5MonthText.setText(monthText);
                package5CoinText.setTextColor(ContextCompat.getColor(activity, R.color.color_F9A727));
                package5MonthText.setTextColor(ContextCompat.getColor(activity, R.color.color_1A1A2A));
                package5CoinLayout.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_top_n);
                package5MonthText.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }
    }

    /**
     * Views must be bound before updatePackageViews, which uses every tile field. Observers are
     * attached before the request is sent, so the callback's result reaches them.
     */
    @Override
    public final void init() {
        // 设置沉浸式状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        // 初始化UI组件
        backButton = findViewById(R.id.iv_back_circle); // 绑定返回按钮
        titleText = findViewById(R.id.tv_title); // 绑定标题文本
        goldCountText = findViewById(R.id.tv_gold_count); // 绑定金币数量文本

        // 绑定五个会员套餐布局
        layoutPackage1 = findViewById(R.id.layout_package_1);
        package1CoinLayout = findViewById(R.id.layout_package_1_coin);
        package1CoinText = findViewById(R.id.tv_package_1_coin);
        package1MonthText = findViewById(R.id.tv_package_1_month);

        layoutPackage2 = findViewById(R.id.layout_package_2);
        package2CoinLayout = findViewById(R.id.layout_package_2_coin);
        package2CoinText = findViewById(R.id.tv_package_2_coin);
        package2MonthText = findViewById(R.id.tv_package_2_month);

        layoutPackage3 = findViewById(R.id.layout_package_3);
        package3CoinLayout = findViewById(R.id.layout_package_3_coin);
        package3CoinText = findViewById(R.id.tv_package_3_coin);
        package3MonthText = findViewById(R.id.tv_package_3_month);

        layoutPackage4 = findViewById(R.id.layout_package_4);
        package4CoinLayout = findViewById(R.id.layout_package_4_coin);
        package4CoinText = findViewById(R.id.tv_package_4_coin);
        package4MonthText = findViewById(R.id.tv_package_4_month);

        layoutPackage5 = findViewById(R.id.layout_package_5);
        package5CoinLayout = findViewById(R.id.layout_package_5_coin);
        package5CoinText = findViewById(R.id.tv_package_5_coin);
        package5MonthText = findViewById(R.id.tv_package_5_month);

        becomeVipButton = findViewById(R.id.tv_become_vip); // 绑定开通会员按钮

        // 设置标题为“会员兑换”
        titleText.setText("会员兑换");

        // 更新会员套餐界面显示
        updatePackageViews(selectedPackage,selectedPackageIndex);

        // 设置返回按钮点击事件
        backButton.setOnClickListener(new MemberExchangeCloseListener(CupMemberExchangeActivity.this));

        // 设置第一套餐项点击事件
        layoutPackage1.setOnClickListener(new MemberExchangePageListener(CupMemberExchangeActivity.this));

        // 设置第二套餐项点击事件
        layoutPackage2.setOnClickListener(new MemberExchangeTabClick(CupMemberExchangeActivity.this));

        // 设置第三套餐项点击事件
        layoutPackage3.setOnClickListener(new MemberExchangeThirdClick(CupMemberExchangeActivity.this));

        // 设置第四套餐项点击事件
        layoutPackage4.setOnClickListener(new MemberExchangeFourthClick(CupMemberExchangeActivity.this));

        // 设置第五套餐项点击事件
        layoutPackage5.setOnClickListener(new MemberExchangeFifthClick(CupMemberExchangeActivity.this));

        // The exchange button gets its own listener, separate from the five tile listeners.
        becomeVipButton.setOnClickListener(new MemberExchangeClickListener(CupMemberExchangeActivity.this));

        // The provider ties the view model to this activity, so it outlives configuration changes
        // while the activity's observers are replaced.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class); // 关联 SourceViewModel 以处理 API 请求

        // 观察兑换信息的 LiveData
        viewModel.exchangeInfo.observe(this, new MemberExchangeObserver(CupMemberExchangeActivity.this));

        // 观察兑换结果的 LiveData
        viewModel.exchangeResult.observe(this, new ActivityEventObserver(CupMemberExchangeActivity.this, 2));

        // 请求会员兑换信息，失败时发送 null
        try {
            // Request body: the base params plus type "vip", serialized to JSON, encoded by
            // CryptoUtil and sent as the single "data" parameter.
            String url = k_2.apiBase() + "/api/user/exchange";
            // commonParams gives a raw HashMap, and only the "type" key is added to it here.
            HashMap map = SourceViewModel.commonParams();
            map.put("type", "vip");
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new ExchangeRequestCallback(viewModel, 4));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request still reaches the exchangeInfo
            // observer, as a null value.
            viewModel.exchangeInfo.postValue(null);
        }
    }
}
