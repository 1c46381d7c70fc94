/*
 * Shows the promotion-methods page: it sets a fixed title and wires the back row and the submit
 * text to their listeners, each given this activity.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.PromotionMethodsBackListener;
import app.listeners.PromotionMethodsClickListener;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.vellevo.app.cn.R;

public class CupPromotionMethodsActivity  extends BaseActivity {
    public static final int defaultZero = 0;
    public RelativeLayout backLayout;
    public TextView titleText,submitText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_promotion_methods;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        submitText = findViewById(R.id.tv_submit);
        titleText.setText("推广方法");
        // Both listeners receive this activity, so they can reach the public views declared above.
        backLayout.setOnClickListener(new PromotionMethodsBackListener(this));
        submitText.setOnClickListener(new PromotionMethodsClickListener(this));
    }
}
