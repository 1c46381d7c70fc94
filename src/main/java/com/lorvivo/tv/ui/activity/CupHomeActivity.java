/*
 * Runs the home screen: five tab fragments that share one container, a bottom navigation bar, a
 * counted full-screen ad, and a local HTTP server that is set up once per process. init starts the
 * server, trying higher ports when a start fails, and wires the navigation bar. It then builds the
 * fragment list, selects the home tab, runs the ad check and restarts the countdown timer.
 * switchFragment depends on init having filled fragments, and it moves the visible fragment by
 * index. An EventBus foreground message runs the ad check again, the back key asks before exiting,
 * and onDestroy finishes every activity in ActivityStack and ends the process.
 */
package com.lorvivo.tv.ui.activity;

import app.ads.FullScreenAdHolder;
import app.ads.FullScreenVideoLoader;

import app.model.InitResponse;

import app.tool.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.widget.WidgetUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupChannelFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;
import com.lorvivo.tv.ui.fragment.CupMineFragment;
import com.lorvivo.tv.ui.fragment.CupShareFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.vellevo.app.cn.R;

import popup.DialogBuilder;

import event.MessageEvent;

import localserver.LocalServer;
import localserver.LocalServerManager;
import localserver.RouteEntry;
import localserver.StaticAsset;
import localserver.WebResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listeners.HomeExitDialogListener;
import app.listeners.ActivityCountDownTimer;
import app.listeners.AdDialogBinder;
import app.listeners.HomeNavigationListener;
import app.listeners.ConsumeLongClickListenerFirst;
import app.listeners.ConsumeLongClickListenerSecond;
import app.listeners.ConsumeLongClickListenerThird;
import app.listeners.FeedbackLongClickConsumer;
import app.listeners.SearchLongClickConsumer;

import org.greenrobot.eventbus.ThreadMode;

import app.statusbar.StatusBarUtils;

import util.ActivityStack;
import util.AdPolicy;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CupHomeActivity extends BaseActivity {
    public static final int DEFAULT_TAB_INDEX = 0;
    /** 首页 FrameLayout + BottomNavigationView；显隐切换 */
    public CupHomeFragment homeFragment;
    public CupChannelFragment channelFragment;
    public CupDiscoverFragment discoverFragment;
    public CupShareFragment shareFragment;
    public CupMineFragment mineFragment;
    /**
     * Raw list of the five tab fragments in the order home, channel, discover, share, mine; a
     * position in this list is the index that switchFragment takes and that currentIndex holds.
     */
    public ArrayList fragments;
    /**
     * Position in fragments of the fragment now shown; it starts at 0, the home position.
     */
    public int currentIndex = 0;
    public ActivityCountDownTimer countDownTimer;
    public BottomNavigationView bottomNavigationView;
    /**
     * Starts at Integer.MAX_VALUE so the first ad check passes for any adInterval below that
     * value; it is then reset to 0 and goes up by one on each check that reaches the counter.
     */
    public int adCounter = Integer.MAX_VALUE;
    /**
     * Calls to loadAdConfig between ads, parsed from getFirstScreenSwitchNum; it is set before the
     * home and banner checks, so it updates even when those checks return early.
     */
    public int adInterval;
    public long lastBackPressTime = 0;

    /**
     * Hides the current fragment, records the new index, adds the target to R.id.ll_frameLayout
     * only when it is not yet added, then shows it, so each tab fragment keeps its state across
     * switches. An out-of-range index throws from fragments.get before currentIndex changes; the
     * exception is caught and printed and nothing changes. commitAllowingStateLoss lets a switch
     * that happens after the state is saved go through instead of throwing.
     */
    public static void switchFragment(CupHomeActivity activity, int index) {
        if (activity.fragments == null) return;

        try {
            final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

            final BaseLazyFragment targetFragment = (BaseLazyFragment) activity.fragments.get(index);
            final BaseLazyFragment currentFragment = (BaseLazyFragment) activity.fragments.get(activity.currentIndex);
            // Updated only after both lookups succeed and before the commit, so a later call hides
            // this target.
            activity.currentIndex = index;

            transaction.hide(currentFragment);

            if (!targetFragment.isAdded()) {
                transaction.add(R.id.ll_frameLayout, targetFragment);
            }
            transaction.show(targetFragment);

            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_home;
    }

    /**
     * Reads the global config and leaves without counting when the config, its ad section, the
     * home section or the banner list is missing or empty. Otherwise it chooses one banner. If the
     * counter is past the interval, it either loads an ad-SDK full-screen video (when the banner
     * has no image) or shows a dialog with the banner image and link.
     */
    public final void loadAdConfig() {
        final InitResponse initConfig = AppUtils.configHolder;
        if (initConfig == null) {
            return;
        }
        final InitResponse.AdConfig adConfig = initConfig.getAdvConfig();
        if (adConfig == null) {
            return;
        }
        adInterval = WidgetUtils.parseIntSafe(adConfig.getFirstScreenSwitchNum());
        final InitResponse.AdConfig.HomeAdConfig homeAdConfig = adConfig.getHome();
        if (homeAdConfig == null) {
            return;
        }
        final List<InitResponse.AdConfig.HomeAdConfig.HomeBannerAd> bannerAds = homeAdConfig.getBannerAdv1();
        if (bannerAds == null || bannerAds.size() == 0) {
            return;
        }
        String adpId;
        String pdId;

        InitResponse.AdConfig.HomeAdConfig.HomeBannerAd bannerAd;

        // Banner choice: with two or more entries and AdPolicy.shouldUseFirstAd false, the second
        // is used unless its image is empty, in which case the first is used; a single entry
        // always gives the first.
        if (bannerAds.size() >= 2 && !AdPolicy.shouldUseFirstAd()) {
            bannerAd = bannerAds.get(1);
            if (TextUtils.isEmpty(bannerAd.getAdvImage())) {
                bannerAd = bannerAds.get(0);
            }
        } else {
            bannerAd = bannerAds.get(0);
        }
        adpId = bannerAd.getAdvAdpId();
        pdId = bannerAd.getAdvImage();

        // Example with adInterval 3: the first call sees MAX_VALUE > 3, shows an ad and leaves the
        // counter at 1. The next calls see 1, 2 and 3 and skip. The fifth call sees 4 > 3 and
        // shows again, so ads appear on one call in every adInterval + 1.
        if (adCounter > adInterval) {
            adCounter = 0;
            // A banner without an image falls back to a video ad requested with the banner's ad
            // position id as the slot code.
            if (TextUtils.isEmpty(pdId)) {
                final Context context = activity;
                final AppUtils appUtils = new AppUtils();
                if (context != null) {
                    final FullScreenAdHolder adHolder = new FullScreenAdHolder();
                    adHolder.loaded = false;
                    adHolder.adNative = TTAdSdk.getAdManager().createAdNative(context);
                    // "window" is the value of Context.WINDOW_SERVICE.
                    final WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    final DisplayMetrics metrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    // 屏幕宽度换算为 dp 后减去 30，作为广告宽度
                    final int adWidth = (int) (metrics.widthPixels
                            / context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F) - 30;
                    final AdSlot adSlot = new AdSlot.Builder().setCodeId(adpId).setAdCount(1)
                            .setExpressViewAcceptedSize(adWidth, 500.0F).build();
                    adHolder.adNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoader(adHolder, appUtils, adpId, context));
                }
            } else {
                final String pdUrl = bannerAd.getAdvImage();
                final String linkUrl = bannerAd.getAdvLink();
                if (!TextUtils.isEmpty(pdUrl)) {
                    final DialogBuilder fullAdDialog = DialogBuilder.create(this, R.layout.dialog_full_adv, new AdDialogBinder(CupHomeActivity.this, linkUrl, pdUrl));
                    // The image dialog can't be dismissed by a tap outside it.
                    fullAdDialog.cancelableOnTouchOutside = false;
                    fullAdDialog.show(false);
                }
            }
        }
        // Reached whether or not an ad was shown, but skipped by every early return above.
        adCounter++;
    }

    @Override
    public final void init() {
        // Registration lets refresh receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        final LocalServerManager localServerManager = LocalServerManager.getInstance();
        // A server already held by the manager is reused, so a repeat init in the same process
        // starts no second one.
        if (localServerManager.server == null) {
            // 从当前端口起尝试启动本地服务，启动失败则端口加一重试
            while (true) {
                final int port = LocalServer.port;
                final Context context = LocalServerManager.context;
                final LocalServer localServer = new LocalServer(port);
                localServer.running = false;
                final ArrayList<WebResource> resources = new ArrayList<>();
                localServer.resources = resources;
                final ArrayList handlers = localServer.handlers = new ArrayList<>();
                localServer.context = context;
                // Each attempt builds a new server whose static routes map paths to raw resources
                // with MIME types; "/" and "/index.html" serve the same page.
                resources.add(new StaticAsset(context, "/", R.raw.index, "text/html"));
                resources.add(new StaticAsset(context, "/index.html", R.raw.index, "text/html"));
                resources.add(new StaticAsset(context, "/style.css", R.raw.style, "text/css"));
                resources.add(new StaticAsset(context, "/ui.css", R.raw.ui, "text/css"));
                resources.add(new StaticAsset(context, "/jquery.js", R.raw.jquery, "application/x-javascript"));
                resources.add(new StaticAsset(context, "/script.js", R.raw.script, "application/x-javascript"));
                resources.add(new StaticAsset(context, "/favicon.ico", R.drawable.icon_logo_fan_qie, "image/x-icon"));
                final RouteEntry routeEntry = new RouteEntry();
                routeEntry.server = localServer;
                handlers.add(routeEntry);
                // The server is stored before start so the catch below can stop it through the
                // manager, and onDestroy can find it.
                localServerManager.server = localServer;
                localServer.widgetUtils = new WidgetUtils();
                try {
                    localServer.start();
                    // Only after a successful start is the player given the port, along with
                    // whether the Hawk value "doh_url" is above 0 (0 when unset, which gives
                    // false).
                    IjkMediaPlayer.setDotPort(Hawk.get("doh_url", Integer.valueOf(0)).intValue() > 0, LocalServer.port);
                    break;
                } catch (IOException e) {
                    // A failed start moves to the next port, stops the failed server and loops;
                    // attempts end once a start succeeds or the incremented port reaches 9999.
                    LocalServer.port++;
                    localServerManager.server.stop();
                    if (LocalServer.port >= 9999) {
                        break;
                    }
                }
            }
        }
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // A null tint list makes the bar draw the icons in their own drawable colours.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));
        // Item views are looked up by menu id under the bar's first child, and each tab gets its
        // own long-click listener.
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_home).setOnLongClickListener(new ConsumeLongClickListenerFirst());
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_channel).setOnLongClickListener(new ConsumeLongClickListenerSecond());
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_discover).setOnLongClickListener(new ConsumeLongClickListenerThird());
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_share).setOnLongClickListener(new FeedbackLongClickConsumer());
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_mine).setOnLongClickListener(new SearchLongClickConsumer());
        // New fragments are made on each init, and the list is reused and cleared, so it always
        // holds exactly these five in this order.
        homeFragment = new CupHomeFragment();
        channelFragment = new CupChannelFragment();
        discoverFragment = new CupDiscoverFragment();
        shareFragment = new CupShareFragment();
        mineFragment = new CupMineFragment();
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        fragments.add(homeFragment);
        fragments.add(channelFragment);
        fragments.add(discoverFragment);
        fragments.add(shareFragment);
        fragments.add(mineFragment);

        if (bottomNavigationView != null) {
            // Selecting the item calls the listener set above, which opens the home tab at
            // startup.
            bottomNavigationView.setSelectedItemId(R.id.menu_home);
        }

        loadAdConfig();

        // Any earlier timer is cancelled first, so only one countdown runs after init.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        lastBackPressTime = 0;
        countDownTimer = new ActivityCountDownTimer(CupHomeActivity.this);
        countDownTimer.start();

    }

    @Override
    public final void onDestroy() {
        // Finishes each tracked activity that isn't null or already finishing, clears the stack,
        // then kills the process and calls System.exit. The server stop at the end is reached when
        // the try block throws before the process ends.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        try {
            if (ActivityStack.activities != null && ActivityStack.activities.size() > 0) {
                for (int i = 0, count = ActivityStack.activities.size(); i < count; i++) {
                    final Activity activity = (Activity) ActivityStack.activities.get(i);
                    if (ActivityStack.activities.get(i) == null) {
                        continue;
                    }
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                ActivityStack.activities.clear();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            ActivityStack.activities.clear();
            e.printStackTrace();
        }
        final LocalServerManager localServerManager = LocalServerManager.getInstance();
        final LocalServer localServer = localServerManager.server;
        if (localServer != null && localServer.running) {
            localServer.stop();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so the default back handling
        // does not finish the activity, and only the dialog's positive button, through
        // HomeExitDialogListener, acts on exit. Other keys go to super.
        if (keyCode == 4) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, new HomeExitDialogListener(CupHomeActivity.this))
                    .setNegativeButton(R.string.quxiao, null)
                    .create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    // -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE; the buttons exist only
                    // once the dialog is shown, so they are recoloured in the show listener.
                    alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.color_accent));
                    alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                }
            });
            alertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        final String tabToSelect = intent.getStringExtra("tab_to_select");
        if (tabToSelect == null) return;

        switch (tabToSelect) {
            case "tab_id_home":
                if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case "tab_id_channel":
                if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.menu_channel);
                break;
            case "tab_id_discover":
                if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.menu_discover);
                break;
            case "tab_id_share":
                if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.menu_share);
                break;
            case "tab_id_mine":
                if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.menu_mine);
                break;
        }
    }

    /**
     * Called on the main thread. Only "msg_type_change_foreground" does anything: it runs the ad
     * check again, which also moves adCounter forward, so returning to the foreground can show an
     * ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        switch (event.type) {
            case "msg_type_change_foreground":
                loadAdConfig();
                break;
        }
    }
}
