/*
 * Builds the settings screen. It sets the title, shows the app version from
 * ActivityStack.getVersionName, and gives each row a click listener. Every listener receives this
 * activity except the version row's, which takes none. It also obtains a SourceViewModel through
 * ViewModelProvider.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.statusbar.StatusBarUtils;

import app.listeners.NoOpClick;
import app.listeners.SettingsAccountClickListener;
import app.listeners.SettingsCloseListener;
import app.listeners.SettingsFeedbackClickListener;
import app.listeners.SettingsPrivacyClick;
import app.listeners.SettingsUserAgreementClick;

import util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class CupSettingsActivity extends BaseActivity {

    /**
     * Views are public fields, so listeners constructed with this activity can reach them.
     */
    public RelativeLayout backLayout;
    public TextView titleView;

    public RelativeLayout accountSecurityLayout;
    public RelativeLayout currentVersionLayout;
    public TextView versionView;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout privacyAgreementLayout;
    public RelativeLayout feedbackLayout;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_settings;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        // The intent and its extras may each be null, so both are checked before the type and
        // defaultContent extras are read.
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                extras.getString("type");
                extras.getString("defaultContent");
            }
        }
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);

        accountSecurityLayout = findViewById(R.id.layout_account_security);
        currentVersionLayout = findViewById(R.id.layout_current_version);
        versionView = findViewById(R.id.tv_current_version);
        userAgreementLayout = findViewById(R.id.layout_user_agreement);
        privacyAgreementLayout = findViewById(R.id.layout_privacy_agreement);
        feedbackLayout = findViewById(R.id.layout_feedback);

        titleView.setText("设置");
        // The version text is read with App.instance as the argument rather than this activity.
        versionView.setText(ActivityStack.getVersionName(App.instance));
        backLayout.setOnClickListener(new SettingsCloseListener(this));
        accountSecurityLayout.setOnClickListener(new SettingsAccountClickListener(this));
        // The version row gets NoOpClick, which, unlike the other rows' listeners, is given no
        // reference to this activity.
        currentVersionLayout.setOnClickListener(new NoOpClick());
        userAgreementLayout.setOnClickListener(new SettingsUserAgreementClick(this));
        privacyAgreementLayout.setOnClickListener(new SettingsPrivacyClick(this));
        feedbackLayout.setOnClickListener(new SettingsFeedbackClickListener(this));

        // ViewModelProvider(this) scopes the SourceViewModel to this activity, so a later get from
        // the same activity returns the same instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        SourceViewModel viewModel = viewModelProvider.get(SourceViewModel.class);

    }

    @Override
    public final void onDestroy() {
        // The base class teardown runs first, then this activity is unregistered from EventBus.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
