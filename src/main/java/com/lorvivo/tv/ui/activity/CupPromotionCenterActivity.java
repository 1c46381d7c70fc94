/*
 * Shows the user's promotion center: avatar, name, level with a progress bar, invite code, and six
 * fixed tier rows, each with a name, promotion number, watch count and download count. init binds
 * the views, wires the back and share buttons, and observes userInfoData through
 * PromotionCenterDataObserver. It then sends a share-info request whose common parameters are
 * turned into JSON, encrypted and posted as the single "data" field. If building or sending the
 * request throws, null is posted to userInfoData instead. Views needed after init are kept in
 * public fields, and the rest stay local.
 */
package com.lorvivo.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.PromotionCenterDataObserver;
import app.listeners.PromotionCenterShareListener;
import app.listeners.PromotionCloseListener;
import app.source.callback.TypedDataCallback;
import app.statusbar.StatusBarUtils;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import util.CryptoUtil;

import request.HttpRequest;

import java.util.HashMap;

public class CupPromotionCenterActivity extends BaseActivity {
    public static final int defaultZero = 0;
    public RelativeLayout backLayout;
    public TextView titleText;
    public ImageView avatarImage,levelImage;
    public TextView userNameText,levelGradeText,level1Text,level2Text,inviteCodeText;
    public ProgressBar levelProgress;
    /**
     * Six tier rows, v1 to v6; each is paired with four text fields and a divider, and all are
     * kept as fields so code outside init can reach them.
     */
    public RelativeLayout
            v1Layout,
            v2Layout,
            v3Layout,
            v4Layout,
            v5Layout,
            v6Layout;
    public TextView
            v1NameText,v1PromotionNumText,v1WatchCountText,v1DownloadCountText,
            v2NameText,v2PromotionNumText,v2WatchCountText,v2DownloadCountText,
            v3NameText,v3PromotionNumText,v3WatchCountText,v3DownloadCountText,
            v4NameText,v4PromotionNumText,v4WatchCountText,v4DownloadCountText,
            v5NameText,v5PromotionNumText,v5WatchCountText,v5DownloadCountText,
            v6NameText,v6PromotionNumText,v6WatchCountText,v6DownloadCountText;
    public View
            divider1,divider2,divider3,divider4,divider5,divider6;
    public TextView promotionButton;
    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_promotion_center;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        avatarImage = findViewById(R.id.iv_avatar);
        // Looked up but kept only as a local, like the other local views here, so nothing can
        // reach it after init returns.
        ImageView qrCodeImage = findViewById(R.id.iv_qrcode);
        RelativeLayout userInfoLayout = findViewById(R.id.layout_user_info);
        userNameText = findViewById(R.id.tv_user_name);
        levelImage = findViewById(R.id.iv_level);
        levelGradeText = findViewById(R.id.tv_level_grade);
        levelProgress = findViewById(R.id.progress);
        level1Text = findViewById(R.id.tv_level1);
        level2Text = findViewById(R.id.tv_level2);
        LinearLayout codeLayout = findViewById(R.id.layout_code);
        inviteCodeText = findViewById(R.id.tv_invite_code);
        ImageView visitorAvatarImage = findViewById(R.id.iv_visitor_avatar);
        TextView visitorNameText = findViewById(R.id.tv_visitor_name);
        TextView visitorWatchCountText = findViewById(R.id.tv_visitor_watch_count);
        TextView visitorDownloadCountText = findViewById(R.id.tv_visitor_download_count);
        v1Layout = findViewById(R.id.layout_v1);
        ImageView v1AvatarImage = findViewById(R.id.iv_v1_avatar);
        v1NameText = findViewById(R.id.tv_v1_name);
        v1PromotionNumText = findViewById(R.id.tv_promotion_num1);
        v1WatchCountText = findViewById(R.id.tv_v1_watch_count);
        v1DownloadCountText = findViewById(R.id.tv_v1_download_count);
        divider1 = findViewById(R.id.view_divider_1);
        v2Layout = findViewById(R.id.layout_v2);
        ImageView v2AvatarImage = findViewById(R.id.iv_v2_avatar);
        v2NameText = findViewById(R.id.tv_v2_name);
        v2PromotionNumText = findViewById(R.id.tv_promotion_num2);
        v2WatchCountText = findViewById(R.id.tv_v2_watch_count);
        v2DownloadCountText = findViewById(R.id.tv_v2_download_count);
        divider2 = findViewById(R.id.view_divider_2);
        v3Layout = findViewById(R.id.layout_v3);
        ImageView v3AvatarImage = findViewById(R.id.iv_v3_avatar);
        v3NameText = findViewById(R.id.tv_v3_name);
        v3PromotionNumText = findViewById(R.id.tv_promotion_num3);
        v3WatchCountText = findViewById(R.id.tv_v3_watch_count);
        v3DownloadCountText = findViewById(R.id.tv_v3_download_count);
        divider3 = findViewById(R.id.view_divider_3);
        v4Layout = findViewById(R.id.layout_v4);
        ImageView v4AvatarImage = findViewById(R.id.iv_v4_avatar);
        v4NameText = findViewById(R.id.tv_v4_name);
        v4PromotionNumText = findViewById(R.id.tv_promotion_num4);
        v4WatchCountText = findViewById(R.id.tv_v4_watch_count);
        v4DownloadCountText = findViewById(R.id.tv_v4_download_count);
        divider4 = findViewById(R.id.view_divider_4);
        v5Layout = findViewById(R.id.layout_v5);
        ImageView v5AvatarImage = findViewById(R.id.iv_v5_avatar);
        v5NameText = findViewById(R.id.tv_v5_name);
        v5PromotionNumText = findViewById(R.id.tv_promotion_num5);
        v5WatchCountText = findViewById(R.id.tv_v5_watch_count);
        v5DownloadCountText = findViewById(R.id.tv_v5_download_count);
        divider5 = findViewById(R.id.view_divider_5);
        v6Layout = findViewById(R.id.layout_v6);
        ImageView v6AvatarImage = findViewById(R.id.iv_v6_avatar);
        v6NameText = findViewById(R.id.tv_v6_name);
        v6PromotionNumText = findViewById(R.id.tv_promotion_num6);
        v6WatchCountText = findViewById(R.id.tv_v6_watch_count);
        v6DownloadCountText = findViewById(R.id.tv_v6_download_count);
        divider6 = findViewById(R.id.view_divider_6);
        promotionButton = findViewById(R.id.tv_promotion);
        titleText.setText("推广中心");
        backLayout.setOnClickListener(new PromotionCloseListener(this));
        promotionButton.setOnClickListener(new PromotionCenterShareListener(this));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        // The observer is attached before the request, so the value posted by the callback or by
        // the catch block below is delivered to it.
        viewModel.userInfoData.observe(this,new PromotionCenterDataObserver(this));
        // 请求推广分享信息，参数加密后以 data 提交
        SourceViewModel model = viewModel;
        try {
            // The path is appended to the base address returned by k_2.apiBase().
            String url = k_2.apiBase() + "/api/user/shareInfo";
            // The shared common parameters form the whole request body; no page-specific keys are
            // added.
            HashMap map = SourceViewModel.commonParams();
            // Gson serializes the map and CryptoUtil encrypts the JSON string, so the server
            // receives only the encrypted text under "data".
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedDataCallback(model, 6));
        } catch (Exception e) {
            e.printStackTrace();
            model.userInfoData.postValue(null);
        }
    }
}
