/*
 * Shows the account and security page. init binds the views, attaches one click listener per row,
 * and observes three LiveData fields of an activity-scoped SourceViewModel. Each listener and
 * observer is given this activity. init then fills the nickname, avatar and sex controls from
 * values kept in ActivityStack. The public view and profile fields are the state those listener
 * and observer objects can reach through the activity. updateSexSelection can be called again by
 * any code holding this activity.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.listeners.AccountBackListener;
import app.listeners.AccountDestroyClickListener;
import app.listeners.AccountUpdateOneClickListener;
import app.listeners.AccountUpdateTwoClickListener;
import app.listeners.ActivityEventObserver;
import app.listeners.ActivityResultObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.AvatarPickerListener;
import app.listeners.LogoutClickListener;
import app.listeners.NicknameEditClickListener;
import app.listeners.OpenChangePwdListener;

import app.statusbar.StatusBarUtils;
import app.widget.WidgetUtils;

import util.ActivityStack;

public class CupAccountAndSecurityActivity extends BaseActivity {

    /**
     * Passed to all three observers in init as their second constructor argument.
     */
    public static final int initialFlag = 0;
    public SourceViewModel viewModel;
    public PopupWindow popupWindow;

    public String nickName;
    public String avatarUrl;
    /**
     * Uses 0 for no choice, 1 for man and 2 for woman, the values updateSexSelection recognizes.
     */
    public int userSex;

    public RelativeLayout layoutBack;
    public TextView titleView;
    public LinearLayout avatarLayout;
    public ImageView avatarView;
    public RelativeLayout nicknameLayout;
    public TextView nicknameView;
    public TextView manView;
    public TextView womanView;
    public RelativeLayout changePwdLayout;
    public RelativeLayout destroyAccountLayout;
    public RelativeLayout loginOutLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cup_account_and_security;
    }



    @Override
    public void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }

        layoutBack = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        avatarLayout = findViewById(R.id.layout_avatar);
        avatarView = findViewById(R.id.iv_avatar);
        TextView changeAvatarView = findViewById(R.id.tv_change_avatar); // TextView

        nicknameLayout = findViewById(R.id.layout_nickname);
        nicknameView = findViewById(R.id.tv_nickname);
        RelativeLayout sexLayout = findViewById(R.id.layout_sex);     // RelativeLayout
        manView = findViewById(R.id.tv_man);           // TextView
        womanView = findViewById(R.id.tv_woman);         // TextView
        RelativeLayout bindPhoneLayout = findViewById(R.id.layout_bind_phone); // RelativeLayout
        TextView bindPhoneView = findViewById(R.id.tv_bind_phone);     // TextView
        changePwdLayout = findViewById(R.id.layout_change_pwd);      // RelativeLayout
        destroyAccountLayout = findViewById(R.id.layout_destroy_account); // RelativeLayout
        loginOutLayout = findViewById(R.id.layout_login_out);       // RelativeLayout

        titleView.setText("账号与安全");

        // Each row gets its own listener object built with this activity, so click handling lives
        // outside this class.
        layoutBack.setOnClickListener(new AccountBackListener(this));
        avatarLayout.setOnClickListener(new AvatarPickerListener(this));
        nicknameLayout.setOnClickListener(new NicknameEditClickListener(this));
        manView.setOnClickListener(new AccountUpdateOneClickListener(this));
        womanView.setOnClickListener(new AccountUpdateTwoClickListener(this));
        changePwdLayout.setOnClickListener(new OpenChangePwdListener(this));
        destroyAccountLayout.setOnClickListener(new AccountDestroyClickListener(this));
        loginOutLayout.setOnClickListener(new LogoutClickListener(this));

        // 观察者
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes. Observing with this as owner delivers updates only while the
        // activity is started and drops the observers once it is destroyed.
        viewModel.accountResultData.observe(this, new ActivityResultObserver(this, initialFlag));
        viewModel.sexData.observe(this, new ActivityStateObserver(this, initialFlag));
        viewModel.extraResult.observe(this, new ActivityEventObserver(this, initialFlag));

        // 数据
        nickName = (String) ActivityStack.get("", "nick_name");
        avatarUrl = (String) ActivityStack.get("", "avatar_url");
        // The (int) cast unboxes the returned object, so user_sex must hold an Integer. The two
        // lines above likewise need Strings for their casts.
        userSex = (int) ActivityStack.get(0, "user_sex");
        nicknameView.setText(nickName);
        // The avatar is shown from a drawable resource id that WidgetUtils picks from the URL.
        avatarView.setImageResource(WidgetUtils.avatarResIdFor(avatarUrl));
        updateSexSelection(userSex);

    }

    /**
     * Restyles the two sex buttons: 0 clears both, 1 selects man and 2 selects woman, with the
     * selected one getting white text on the selected shape. For example, sex 2 gives womanView
     * white text on shape_sex_selected and manView dark text on shape_sex_unselected. Any other
     * value changes nothing and leaves the previous styling.
     */
    public void updateSexSelection(int sex) {
        if (sex == 0) {
            manView.setTextColor(ContextCompat.getColor(activity, R.color.color_222231));
            womanView.setTextColor(ContextCompat.getColor(activity, R.color.color_222231));
            manView.setBackgroundResource(R.drawable.shape_sex_unselected);
            womanView.setBackgroundResource(R.drawable.shape_sex_unselected);
        } else if (sex == 1) {
            manView.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
            womanView.setTextColor(ContextCompat.getColor(activity, R.color.color_222231));
            manView.setBackgroundResource(R.drawable.shape_sex_selected);
            womanView.setBackgroundResource(R.drawable.shape_sex_unselected);
        } else if (sex == 2) {
            manView.setTextColor(ContextCompat.getColor(activity, R.color.color_222231));
            womanView.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
            manView.setBackgroundResource(R.drawable.shape_sex_unselected);
            womanView.setBackgroundResource(R.drawable.shape_sex_selected);
        }
    }
}
