/*
 * Shows the user agreement: a fixed title and the text of the user_agreement string resource, with
 * the back control handled by UserAgreementCloseListener.
 */
package com.lorvivo.tv.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.UserAgreementCloseListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.vellevo.app.cn.R;

public class CupUserAgreementActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView, contentView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        backLayout =findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        titleView.setText("用户协议");
        backLayout.setOnClickListener(new UserAgreementCloseListener(this));
        // The text is read from resources, so a localized user_agreement string is used when one
        // exists for the device locale.
        String userAgreementText = getString(R.string.user_agreement);
        contentView.setText(userAgreementText);
    }
}
