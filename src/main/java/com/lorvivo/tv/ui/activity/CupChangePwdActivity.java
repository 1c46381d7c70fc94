/*
 * Shows the change-password form. init registers with the default EventBus and reads an optional
 * resetToken from the extras. When a token is present, it hides the old-password row. Submit and
 * close clicks go to listener objects given this activity, and feedbackData is observed. A
 * login-success message on the bus finishes the page, and onDestroy unregisters from the bus.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.listeners.ActivityResultObserver;
import app.listeners.ChangePwdCloseListener;
import app.listeners.ChangePwdSubmitListener;

import app.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

public class CupChangePwdActivity extends BaseActivity {
    public static final int initialFlag = 0;

    public SourceViewModel viewModel;
    /**
     * Starts as an empty string. getString returns null when the extras lack the key, and the
     * isEmpty check below treats that the same as empty.
     */
    public String resetToken = "";

    public RelativeLayout layoutBack;
    public TextView titleView;
    public LinearLayout oldPwdLayout;
    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public TextView submitView;



    @Override
    public int getLayoutId() {
        return R.layout.activity_cup_change_pwd;
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy; without it the bus would keep holding and
        // delivering to the destroyed activity.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                resetToken = bundle.getString("resetToken");
            }
        }

        layoutBack = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        oldPwdLayout = findViewById(R.id.layout_old_pwd);
        oldPwdEdit = findViewById(R.id.edt_old_pwd);
        newPwdEdit = findViewById(R.id.edt_new_pwd);
        confirmPwdEdit = findViewById(R.id.edt_confirm_pwd);
        submitView = findViewById(R.id.tv_submit);

        titleView.setText("修改密码");

        // With no token (null or empty), the old-password row is shown; any non-empty token hides
        // it.
        if (TextUtils.isEmpty(resetToken)) {
            oldPwdLayout.setVisibility(View.VISIBLE);
        } else {
            oldPwdLayout.setVisibility(View.GONE);
        }

        layoutBack.setOnClickListener(new ChangePwdCloseListener(this));
        submitView.setOnClickListener(new ChangePwdSubmitListener(this));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // The observer is given 1 here, not the initialFlag 0 passed on the account page.
        viewModel.feedbackData.observe(this, new ActivityResultObserver(this, 1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        String msgType = event.type;
        // Only msg_type_login_success acts, closing this page; other types fall through to default
        // and are ignored. ThreadMode.MAIN delivers on the main thread, where finish may be
        // called.
        switch (msgType) {
            case "msg_type_login_success":
                finish();
                break;


            default:
                break;
        }
    }
}
