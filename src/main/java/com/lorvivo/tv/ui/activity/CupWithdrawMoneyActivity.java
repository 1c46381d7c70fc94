/*
 * Runs the coin-wallet withdrawal form: an amount field, a real-name field, an account field and
 * buttons to withdraw everything or to confirm. init limits the amount field to numeric input,
 * attaches listeners that each receive this activity, and subscribes to two view-model streams
 * before it starts the wallet load. The listeners and observers work on this activity's public
 * fields, which is why the views and the min and max bounds are exposed.
 */
package com.lorvivo.tv.ui.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import app.listeners.ActivityDataObserver;
import app.listeners.ActivityResultObserver;
import app.listeners.NumericInputFilter;
import app.listeners.WithdrawAmountUpdateListener;
import app.listeners.WithdrawCloseListener;
import app.listeners.WithdrawSubmitClickListener;

public class CupWithdrawMoneyActivity extends BaseActivity {
    public EditText amountEdit,realNameEdit,accountEdit;
    public TextView withdrawAllText,confirmText,tipsText,withdrawDescText,titleText;
    public RelativeLayout backLayout;
    public SourceViewModel viewModel;
    /**
     * Together with maxMoney, this bound is not set in init; it starts at zero until something
     * else assigns it.
     */
    public int minMoney;
    public int maxMoney;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_withdraw_money;
    }
    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(CupWithdrawMoneyActivity.this);
        StatusBarUtils.setDarkIconsForRom(CupWithdrawMoneyActivity.this, true);

        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        amountEdit = findViewById(R.id.edt_wallet_money_count);
        withdrawAllText = findViewById(R.id.tv_wallet_money_withdraw_all);
        withdrawDescText = findViewById(R.id.tv_withdraw_desc);
        realNameEdit = findViewById(R.id.edt_real_name);
        accountEdit = findViewById(R.id.edt_real_account);
        confirmText = findViewById(R.id.tv_withdraw_confirm);
        tipsText = findViewById(R.id.tv_withdraw_tips2);

        // The numeric input type only chooses the soft keyboard; the filter set below is what
        // limits the text, including pasted text.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        NumericInputFilter numericInputFilter = new NumericInputFilter();
        // setFilters replaces every existing filter on the field, so this NumericInputFilter
        // becomes the only one applied.
        amountEdit.setFilters(new InputFilter[]{numericInputFilter});
        titleText.setText("金币钱包");
        backLayout.setOnClickListener(new WithdrawCloseListener(this));
        // The withdraw-all button has its own listener that rewrites the amount field, which is
        // why amountEdit is public.
        withdrawAllText.setOnClickListener(new WithdrawAmountUpdateListener(this));
        confirmText.setOnClickListener(new WithdrawSubmitClickListener(this));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // Each observer gets this activity and a fixed integer code; walletResult and historyData
        // are observed separately so their results are handled on their own.
        viewModel.walletResult.observe(this, new ActivityDataObserver(this, 4));
        viewModel.historyData.observe(this, new ActivityResultObserver(this, 5));
        // Called last, after both observers are in place, so the wallet result has a subscriber.
        viewModel.loadWallet();
    }
}
