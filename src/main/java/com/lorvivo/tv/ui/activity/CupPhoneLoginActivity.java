/*
 * Hosts both phone login and registration in one screen: the "type" extra picks which of the two
 * layouts is shown. Listener objects, each given this activity, handle every tap, check change,
 * tab change and scroll, and read and write the public fields. Results of the login, register and
 * SMS-code requests arrive through three LiveData fields of SourceViewModel, each with its own
 * observer. The activity registers with EventBus at the start of init and unregisters in
 * onDestroy, and a login-success event finishes it.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.ActivityCountDownTimer;
import app.listeners.ActivityDataObserver;
import app.listeners.ActivityEventObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.LoginButtonBackgroundListener;
import app.listeners.LoginButtonCheckListener;
import app.listeners.LoginSubmitListener;
import app.listeners.PhoneLoginAgreementListener;
import app.listeners.PhoneLoginBackListener;
import app.listeners.PhoneLoginCloseListener;
import app.listeners.PhoneLoginPrivacyListener;
import app.listeners.PhoneLoginPrivacyClick;
import app.listeners.PhoneLoginPwdRecoveryListener;
import app.listeners.PhoneLoginRegisterClickListener;
import app.listeners.PhoneLoginScrollListener;
import app.listeners.PhoneLoginSubmitListener;
import app.listeners.PhoneLoginSwitchListener;
import app.listeners.PhoneLoginTabListener;
import app.listeners.PhoneLoginUserAgreementClick;
import app.listeners.PhoneRegisterClick;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.android.material.tabs.TabLayout;
import com.vellevo.app.cn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ActivityStack;

import event.MessageEvent;

public class CupPhoneLoginActivity extends BaseActivity {
    public static final int defaultZero = 0;
    // "1" 为登录，其他为注册
    public String loginType = "1";
    /**
     * Null until a countdown is started; onDestroy cancels and clears it so no tick runs after the
     * activity is gone.
     */
    public ActivityCountDownTimer countdownTimer;
    public int countdownSeconds = 60;
    public RelativeLayout titleLayout,backLayout;
    public NestedScrollView scrollView;
    public TextView titleText;
    public ImageView backCircleImage;
    public LinearLayout registerLayout;
    public TabLayout tabLayout;
    public EditText registerPhoneInput,registerEmailInput,registerCodeInput,registerPasswordInput,inviteCodeInput;
    public TextView getCodeButton,registerButton, switchToLoginText,registerUserAgreementText,registerPrivacyText;
    public CheckBox registerAgreeCheck;
    public LinearLayout loginLayout;
    public EditText loginPhoneInput,loginPasswordInput;
    public TextView loginButton, switchToRegisterText,forgotPasswordText,loginUserAgreementText,loginPrivacyText;
    public CheckBox loginAgreeCheck;
    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_phone_login;
    }

    @Override
    public final void init() {
        // Registration comes first in init and is undone in onDestroy; EventBus throws if the same
        // object is registered twice, so init must run only once per instance.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString with a default returns "1" when the key is missing, so only an
                // explicit other value opens registration; a missing bundle also leaves "1".
                loginType = bundle.getString("type","1");
            }
        }
        titleLayout = findViewById(R.id.layout_title);
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        scrollView = findViewById(R.id.nestedScrollView);
        backCircleImage = findViewById(R.id.iv_back_circle);
        registerLayout = findViewById(R.id.layout_register);
        tabLayout = findViewById(R.id.stl_paper);
        registerPhoneInput = findViewById(R.id.edt_register_phone);
        registerEmailInput = findViewById(R.id.edt_register_email);
        registerCodeInput = findViewById(R.id.edt_register_phone_code);
        getCodeButton = findViewById(R.id.tv_register_get_code);
        registerPasswordInput = findViewById(R.id.edt_register_pwd);
        inviteCodeInput = findViewById(R.id.edt_register_invite_code);
        registerAgreeCheck = findViewById(R.id.cb_register);
        registerUserAgreementText = findViewById(R.id.tv_register_user);
        registerPrivacyText = findViewById(R.id.tv_register_privacy);
        registerButton = findViewById(R.id.tv_register);
        switchToLoginText = findViewById(R.id.tv_register_switch_login);
        loginLayout = findViewById(R.id.layout_login);
        loginPhoneInput = findViewById(R.id.edt_login_phone);
        loginPasswordInput = findViewById(R.id.edt_login_pwd);
        loginButton = findViewById(R.id.tv_login);
        switchToRegisterText = findViewById(R.id.tv_login_switch_register);
        forgotPasswordText = findViewById(R.id.tv_lose_pwd);
        loginAgreeCheck = findViewById(R.id.cb_login);
        loginUserAgreementText = findViewById(R.id.tv_login_user);
        loginPrivacyText = findViewById(R.id.tv_login_privacy);
        titleLayout.setVisibility(View.GONE);
        backCircleImage.setVisibility(View.VISIBLE);
        // Exactly one of the two layouts ends up visible: "1" shows login, and every other value,
        // such as "2", shows registration.
        if (TextUtils.equals(loginType,"1")) {
            registerLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            titleText.setText("登录");
        } else {
            loginLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
            titleText.setText("注册");
        }
        // Only the register phone field gets its hint set in code.
        registerPhoneInput.setHint("请输入手机号");
        int statusBarHeight = ActivityStack.getStatusBarHeight(activity);
        // 滚动监听
        scrollView.setOnScrollChangeListener(new PhoneLoginScrollListener(this,statusBarHeight));
        backLayout.setOnClickListener(new PhoneLoginCloseListener(this));
        backCircleImage.setOnClickListener(new PhoneLoginBackListener(this));
        // The get-code button is wired to LoginSubmitListener, while the register and login
        // buttons each use their own listener.
        getCodeButton.setOnClickListener(new LoginSubmitListener(this));
        registerAgreeCheck.setOnCheckedChangeListener(new LoginButtonBackgroundListener(this));
        registerUserAgreementText.setOnClickListener(new PhoneLoginUserAgreementClick(this));
        registerPrivacyText.setOnClickListener(new PhoneLoginPrivacyClick(this));
        registerButton.setOnClickListener(new PhoneRegisterClick(this));
        switchToLoginText.setOnClickListener(new PhoneLoginSwitchListener(this));
        loginButton.setOnClickListener(new PhoneLoginSubmitListener(this));
        switchToRegisterText.setOnClickListener(new PhoneLoginRegisterClickListener(this));
        forgotPasswordText.setOnClickListener(new PhoneLoginPwdRecoveryListener(this));
        loginAgreeCheck.setOnCheckedChangeListener(new LoginButtonCheckListener(this));
        loginUserAgreementText.setOnClickListener(new PhoneLoginAgreementListener(this));
        loginPrivacyText.setOnClickListener(new PhoneLoginPrivacyListener(this));
        tabLayout.addOnTabSelectedListener(new PhoneLoginTabListener(this));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // Each observer receives this activity and an int: 3 for both login and register, 2 for
        // the SMS code.
        viewModel.loginData.observe(this,new ActivityStateObserver(this,3));
        viewModel.registerData.observe(this,new ActivityEventObserver(this,3));
        viewModel.smsResult.observe(this,new ActivityDataObserver(this,2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Null events are ignored; only "msg_type_login_success" has an effect, closing this
        // screen, and other types fall through the switch.
        if (event == null) return;
        switch (event.type) {
            case "msg_type_login_success":
                finish();
                break;
        }
    }
}
