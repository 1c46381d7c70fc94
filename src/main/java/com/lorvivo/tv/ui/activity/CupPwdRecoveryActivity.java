/*
 * Builds the password-recovery screen. It binds the phone, SMS-code and action views, and gives
 * each clickable view a listener that receives this activity. It also observes two SourceViewModel
 * LiveData fields so that request results come back to this screen. The listeners reach the screen
 * through its public fields, and this activity owns the countdown timer and releases it when it is
 * destroyed.
 */
package com.lorvivo.tv.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import app.listeners.ActivityEventObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.PwdRecoveryCloseClickListener;
import app.listeners.PwdRecoveryContactClickListener;
import app.listeners.RecoverPasswordClickListener;
import app.listeners.SmsCountDownTimer;

public class CupPwdRecoveryActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public SourceViewModel viewModel;
    public RelativeLayout backLayout;
    public TextView titleView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeView;
    public TextView nextView;

    public SmsCountDownTimer countDownTimer;
    public int countdownSeconds = 60;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_pwd_recovery;
    }


    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        LinearLayout layout_container = findViewById(R.id.layout_container);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_phone_code);
        getCodeView = findViewById(R.id.tv_get_code);
        nextView = findViewById(R.id.tv_next);
        titleView.setText("找回密码");
        backLayout.setOnClickListener(new PwdRecoveryCloseClickListener(this));
        getCodeView.setOnClickListener(new PwdRecoveryContactClickListener(this));
        nextView.setOnClickListener(new RecoverPasswordClickListener(this));
        // ViewModelProvider(this) scopes the view model to this activity, so the view model
        // outlives configuration changes. The observers below are bound to this activity's
        // lifecycle.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);

        viewModel.smsResult.observe(this, new ActivityStateObserver(this, 4));
        viewModel.settingsData.observe(this, new ActivityEventObserver(this, 4));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer may never have been started, so it is null-checked first. Cancelling it and
        // clearing the field keeps a pending tick from reaching this destroyed activity.
        if (countDownTimer != null ) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
