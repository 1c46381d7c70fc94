/*
 * Shows the privacy agreement as static text: a fixed title, a body loaded from the
 * privacy_agreement string resource, and a back row handled by PrivacyAgreementCloseListener.
 */
package com.lorvivo.tv.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.PrivacyAgreementCloseListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.vellevo.app.cn.R;

public class CupPrivacyAgreementActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleText,contentText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        titleText.setText("隐私协议");
        backLayout.setOnClickListener(new PrivacyAgreementCloseListener(this));
        // The body comes from resources, so the agreement text can change without any code change.
        String content = getString(R.string.privacy_agreement);
        contentText.setText(content);
    }
}
