/*
 * Builds the account page: it binds the profile header, counters, history shortcuts, and the
 * wallet, task and community rows. Each clickable view gets a listener that receives this
 * fragment, and either the logged-in or the visitor header is shown. User info is requested
 * through SourceViewModel and rendered by MineUserInfoObserver, and sign-in results go to
 * FragmentDataObserver3. EventBus messages trigger reloads or local updates of avatar and
 * nickname. Finally, initView places one banner ad into bannerContainer, either an image from the
 * app config or an ad-network banner.
 */
package com.lorvivo.tv.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.lorvivo.tv.widget.ScaleLayout;
import com.vellevo.app.cn.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.tool.AppUtils;

import app.widget.WidgetUtils;

import app.callback.CollectClickListener;
import app.callback.DownloadHistoryClickListener;
import app.callback.FragmentDataObserver3;
import app.callback.MineAccountClickListener;
import app.callback.MineCopyIdClickListener;
import app.callback.MineExchangeClick;
import app.callback.MineFeedbackClickListener;
import app.callback.MineFirstLinkListener;
import app.callback.MineItemLinkListener;
import app.callback.MineMemberClickListener;
import app.callback.MineNoticeClickListener;
import app.callback.MineSecondLinkListener;
import app.callback.MineSettingsOpener;
import app.callback.MineShareClick;
import app.callback.MineTaskClickListener;
import app.callback.MineUserInfoObserver;
import app.callback.MineWalletClick;
import app.callback.MineWatchHistoryClickListener;
import app.callback.PhoneLoginTypeOneClickListener;
import app.callback.PhoneLoginTypeZeroClickListener;
import app.callback.PromotionClickListener;
import app.callback.SignInClickListener;
import app.callback.VipNotOpenClickListener;

import app.model.InitResponse;

import util.ActivityStack;
import util.AdPolicy;

import app.ad.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

public class CupMineFragment extends BaseLazyFragment {

    public ImageView settingsIcon;
    public ImageView avatarImage;
    public RelativeLayout loginInfoLayout;
    public TextView userNameText;
    public ImageView levelIcon;
    public TextView levelGradeText;
    public TextView expireText;
    public TextView levelUpgradeText;
    public TextView inviteCodeText;

    public RelativeLayout signInLayout;
    public TextView signStatusText;

    public LinearLayout visitorInfoLayout;
    public TextView visitorLoginText;
    public TextView visitorRegisterText;

    public TextView watchCountRemainText;
    public TextView downloadCountRemainText;

    public LinearLayout promoteLayout;
    public RelativeLayout bannerContainer;

    public LinearLayout downloadHistoryLayout;
    public LinearLayout watchHistoryLayout;
    public LinearLayout collectHistoryLayout;

    public LinearLayout memberRechargeLayout;
    public ScaleLayout makeMoneyLayout;
    public RelativeLayout goldExchangeLayout;
    public RelativeLayout goldWalletLayout;
    public RelativeLayout memberExchangeLayout;

    public RelativeLayout taskLayout;
    public RelativeLayout noticeLayout;
    public RelativeLayout feedbackLayout;

    public RelativeLayout bbs1Layout;
    public TextView bbs1Text;
    public RelativeLayout bbs2Layout;
    public TextView bbs2Text;
    public RelativeLayout bbs3Layout;
    public TextView bbs3Text;

    public String cachedAvatarUrl;
    public String cachedNickName;
    public String cachedThirdLink;

    public SourceViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_mine;
    }

    @Override
    public final void initView() {
        // This registration is paired with the unregister in onDestroy. The subscriber method
        // below depends on it to receive login, VIP, points and profile messages.
        EventBus.getDefault().register(this);

        settingsIcon = (ImageView) findViewById(R.id.iv_settings);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        loginInfoLayout = (RelativeLayout) findViewById(R.id.layout_user_info_login);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        levelIcon = (ImageView) findViewById(R.id.iv_level);
        levelGradeText = (TextView) findViewById(R.id.tv_level_grade);
        expireText = (TextView) findViewById(R.id.tv_user_expire);
        levelUpgradeText = (TextView) findViewById(R.id.tv_level_upgrade_desc);
        LinearLayout inviteLayout = (LinearLayout) findViewById(R.id.layout_code);
        inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);

        signInLayout = (RelativeLayout) findViewById(R.id.layout_sign_in);
        signStatusText = (TextView) findViewById(R.id.tv_sign_status);

        visitorInfoLayout = (LinearLayout) findViewById(R.id.layout_user_info_visitor);
        visitorLoginText = (TextView) findViewById(R.id.tv_user_info_visitor_login);
        visitorRegisterText = (TextView) findViewById(R.id.tv_user_info_visitor_register);

        LinearLayout remainWatchLayout = (LinearLayout) findViewById(R.id.layout_watch_count_remain);
        watchCountRemainText = (TextView) findViewById(R.id.tv_watch_count_remain);
        LinearLayout remainDownloadLayout = (LinearLayout) findViewById(R.id.layout_download_count_remain);
        downloadCountRemainText = (TextView) findViewById(R.id.tv_download_count_remain);

        promoteLayout = (LinearLayout) findViewById(R.id.layout_promote);
        bannerContainer = (RelativeLayout) findViewById(R.id.layout_banner_container);

        downloadHistoryLayout = (LinearLayout) findViewById(R.id.layout_download_history);
        watchHistoryLayout = (LinearLayout) findViewById(R.id.layout_watch_history);
        collectHistoryLayout = (LinearLayout) findViewById(R.id.layout_collect_history);

        memberRechargeLayout = (LinearLayout) findViewById(R.id.layout_member_recharge);
        makeMoneyLayout = (ScaleLayout) findViewById(R.id.layout_make_money);
        goldExchangeLayout = (RelativeLayout) findViewById(R.id.layout_gold_exchange);
        goldWalletLayout = (RelativeLayout) findViewById(R.id.layout_gold_wallet);
        memberExchangeLayout = (RelativeLayout) findViewById(R.id.layout_member_exchange);

        taskLayout = (RelativeLayout) findViewById(R.id.layout_task);
        noticeLayout = (RelativeLayout) findViewById(R.id.layout_notice);
        feedbackLayout = (RelativeLayout) findViewById(R.id.layout_feedback);

        bbs1Layout = (RelativeLayout) findViewById(R.id.layout_bbs1);
        bbs1Text = (TextView) findViewById(R.id.tv_bbs1);
        bbs2Layout = (RelativeLayout) findViewById(R.id.layout_bbs2);
        bbs2Text = (TextView) findViewById(R.id.tv_bbs2);
        bbs3Layout = (RelativeLayout) findViewById(R.id.layout_bbs3);
        bbs3Text = (TextView) findViewById(R.id.tv_bbs3);

        // Only one of the two header layouts is visible, chosen from the login state when the view
        // is built. Later login or logout messages trigger loadUserInfo in onMessageEvent.
        if (AppUtils.isLoggedIn()) {
            loginInfoLayout.setVisibility(View.VISIBLE);
            visitorInfoLayout.setVisibility(View.GONE);
        } else {
            loginInfoLayout.setVisibility(View.GONE);
            visitorInfoLayout.setVisibility(View.VISIBLE);
        }

        // Every listener below except the recharge one is built with this fragment, so the actions
        // it starts are tied to this page.
        settingsIcon.setOnClickListener(new MineSettingsOpener(this));
        avatarImage.setOnClickListener(new MineAccountClickListener(this));
        visitorLoginText.setOnClickListener(new PhoneLoginTypeOneClickListener(this));
        visitorRegisterText.setOnClickListener(new PhoneLoginTypeZeroClickListener(this));
        signInLayout.setOnClickListener(new SignInClickListener(this));
        promoteLayout.setOnClickListener(new PromotionClickListener(this));
        downloadHistoryLayout.setOnClickListener(new DownloadHistoryClickListener(this));
        watchHistoryLayout.setOnClickListener(new MineWatchHistoryClickListener(this));
        collectHistoryLayout.setOnClickListener(new CollectClickListener(this));
        // The recharge row's listener is built without the fragment.
        memberRechargeLayout.setOnClickListener(new VipNotOpenClickListener());
        makeMoneyLayout.setOnClickListener(new MineShareClick(this));
        goldExchangeLayout.setOnClickListener(new MineExchangeClick(this));
        goldWalletLayout.setOnClickListener(new MineWalletClick(this));
        memberExchangeLayout.setOnClickListener(new MineMemberClickListener(this));
        taskLayout.setOnClickListener(new MineTaskClickListener(this));
        noticeLayout.setOnClickListener(new MineNoticeClickListener(this));
        feedbackLayout.setOnClickListener(new MineFeedbackClickListener(this));

        // The three community rows are wired to a copy-id action and two link openers.
        bbs1Layout.setOnClickListener(new MineCopyIdClickListener(this));
        bbs2Layout.setOnClickListener(new MineFirstLinkListener(this));
        bbs3Layout.setOnClickListener(new MineSecondLinkListener(this));

        // Both observers are attached before loadUserInfo, so the first user-info result finds
        // MineUserInfoObserver in place; sign results reach FragmentDataObserver3 with the value
        // 1.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.userInfoResult.observe(this, new MineUserInfoObserver(this));
        viewModel.signResult.observe(this, new FragmentDataObserver3(this, 1));

        viewModel.loadUserInfo();

        // The banner is drawn only when the cached config, its ad config, the user-page section
        // and a non-empty banner list all exist. A missing level at any point leaves
        // bannerContainer empty.
        InitResponse config = AppUtils.configHolder;
        if (config != null) {
            InitResponse.AdConfig adConfig = config.getAdvConfig();
            if (adConfig != null) {
                InitResponse.AdConfig.UserAdConfig adUser = adConfig.getUserInfo();
                if (adUser != null) {
                    List<InitResponse.AdConfig.UserAdConfig.SignBannerAd> banner = adUser.getBannerAdv1();
                    if (banner != null && banner.size() != 0) {
                        InitResponse.AdConfig.UserAdConfig.SignBannerAd item;
                        // With two or more entries, ad-free users get entry 0, and others get
                        // entry 1 unless it has no image, in which case entry 0 is used. For a
                        // list [A, B] where B has no image, every user gets A. A single-entry list
                        // always uses entry 0.
                        if (banner.size() >= 2) {
                            if (AdPolicy.isAdFree()) {
                                item = banner.get(0);
                            } else {
                                item = banner.get(1);
                                if (TextUtils.isEmpty(item.getAdvImage())) {
                                    item = banner.get(0);
                                }
                            }
                        } else {
                            item = banner.get(0);
                        }
                        // The return ends initView, which has nothing left to run after the banner
                        // block.
                        if (item == null) {
                            return;
                        }
                        // without a local image the banner is loaded from the ad network
                        if (TextUtils.isEmpty(item.getAdvImage())) {
                            // Width stays 0 when the entry has no size.
                            String advId = item.getAdvAdpId();
                            int width = 0;
                            InitResponse.AdConfig.UserAdConfig.SignBannerAd.AdSize size = item.getAdvSize();
                            if (size != null) {
                                width = WidgetUtils.parseIntSafe(size.getWidth());
                                WidgetUtils.parseIntSafe(size.getHeight());
                            }
                            // A show type of 1 becomes true in the call below; every other value,
                            // including one that does not parse, passes false.
                            int showType = WidgetUtils.parseIntSafe(item.getAdvShowType());
                            StringUtils.loadBannerAd(context, advId, bannerContainer, width, showType == 1, false);
                        }
                        else {
                            String advImage = item.getAdvImage();
                            if (!TextUtils.isEmpty(advImage)) {
                                // The layout is inflated without a parent, so the params passed to
                                // addView set its size: full container width and a height that
                                // wraps the image.
                                View adv = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner_local_container, null);
                                ImageView imgView = adv.findViewById(R.id.iv_adv);
                                // The click listener gets the chosen entry, so a tap acts on the
                                // same ad whose image is shown.
                                imgView.setOnClickListener(new MineItemLinkListener(this, item));
                                Log.d("photo", "advImage: "+advImage);
                                // The image request goes through App.instance, not through this
                                // fragment.
                                Glide.with(App.instance)
                                        .load(advImage)
                                        .into(imgView);

                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                bannerContainer.addView(adv, params);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so each case can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A null event is ignored before event.type is read.
        if (event == null) {
            return;
        }

        switch (event.type) {
            // VIP, points, logout and login messages all fall through to one reload of user info,
            // whose result reaches MineUserInfoObserver.
            case "msg_type_refresh_vip":
            case "msg_type_refresh_points":
            case "msg_type_login_out":
            case "msg_type_login_success":
                viewModel.loadUserInfo();
                break;
            case "msg_type_change_avatar_success":
                // The view check guards against a message that arrives before initView has bound
                // the view.
                if (avatarImage == null)
                        return;
                // The saved avatar URL is mapped by avatarResIdFor to a drawable resource id, so
                // the avatar is set from a bundled image rather than downloaded.
                String url = (String) ActivityStack.getPreference("", "avatar_url");
                int res = WidgetUtils.avatarResIdFor(url);
                avatarImage.setImageResource(res);
                break;
            case "msg_type_change_nickname_success":
                if (userNameText == null)
                    return;
                // An empty nickname falls back to the saved user name, and that value is shown.
                String nickName = (String) ActivityStack.getPreference("", "nick_name");
                if (TextUtils.isEmpty(nickName)) {
                    nickName = (String) ActivityStack.getPreference("", "user_name");
                }
                userNameText.setText(nickName);
                break;
            // Any other message type leaves the page unchanged.
            default:
                break;
        }
    }
}
