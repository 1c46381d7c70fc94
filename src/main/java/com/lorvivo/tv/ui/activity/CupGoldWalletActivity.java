/*
 * Shows the gold wallet screen: balances, withdraw and share actions, entries to VIP exchange,
 * coin exchange and coin history, and a promotion view. Each click is handled by a listener object
 * built with this activity. init subscribes to the default EventBus, observes walletResult on the
 * shared SourceViewModel and calls loadWallet. A withdraw-success event calls loadWallet again,
 * and onDestroy unsubscribes from the bus.
 */
package com.lorvivo.tv.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.ActivityEventObserver;
import app.listeners.GoldWalletBackListener;
import app.listeners.GoldWalletExchangeClickListener;
import app.listeners.RefreshWalletClickListener;
import app.listeners.GoldWalletShareClickListener;
import app.listeners.GoldWalletWithdrawClickListener;
import app.listeners.OpenGoldExchangeListener;
import app.listeners.OpenGoldHistoryListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

public class CupGoldWalletActivity extends BaseActivity {

    public static final int reservedCount;
    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView walletMoneyCountView;
    public TextView withdrawButton;
    public TextView goldCountView;
    public TextView exchangeTipsView;
    public RelativeLayout shareMoneyLayout;
    public RelativeLayout vipExchangeLayout;
    public RelativeLayout coinExchangeLayout;
    public RelativeLayout coinRecordLayout;
    public TextView promotionView;
    public SourceViewModel viewModel;

    static {
        reservedCount = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_wallet;
    }

    @Override
    public final void init() {
        // Registering needs at least one @Subscribe method, here onMessageEvent. It is paired with
        // the unregister in onDestroy so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        walletMoneyCountView = (TextView) findViewById(R.id.tv_wallet_money_count);
        withdrawButton = (TextView) findViewById(R.id.tv_wallet_money_withdraw);
        goldCountView = (TextView) findViewById(R.id.tv_gold_count);
        exchangeTipsView = (TextView) findViewById(R.id.tv_exchange_tips);
        shareMoneyLayout = (RelativeLayout) findViewById(R.id.layout_share_money);
        vipExchangeLayout = (RelativeLayout) findViewById(R.id.layout_vip_exchange);
        coinExchangeLayout = (RelativeLayout) findViewById(R.id.layout_coin_exchange);
        coinRecordLayout = (RelativeLayout) findViewById(R.id.layout_coin_record);
        promotionView = (TextView) findViewById(R.id.tv_promotion);

        titleView.setText("金币钱包");

        backLayout.setOnClickListener(new GoldWalletBackListener(this));
        withdrawButton.setOnClickListener(new GoldWalletWithdrawClickListener(this));
        shareMoneyLayout.setOnClickListener(new GoldWalletShareClickListener(this));
        vipExchangeLayout.setOnClickListener(new GoldWalletExchangeClickListener(this));
        coinExchangeLayout.setOnClickListener(new OpenGoldExchangeListener(this));
        coinRecordLayout.setOnClickListener(new OpenGoldHistoryListener(this));
        promotionView.setOnClickListener(new RefreshWalletClickListener(this));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.walletResult.observe(this, new ActivityEventObserver(this, 1));
        // 加载钱包数据
        viewModel.loadWallet();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so loadWallet is called from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // A null event is ignored.
        if(null == event){
            return;
        }
        // Only "msg_type_withdraw_success" has a case; every other type is ignored.
        switch (event.type){
            case "msg_type_withdraw_success":
                // 提现成功后，刷新钱包信息
                viewModel.loadWallet();
                break;
        }
    }
}
