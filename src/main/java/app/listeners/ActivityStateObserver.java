/*
 * A second LiveData observer that dispatches on a fixed type. It covers profile sex, detail
 * playback checks, download-player config, phone login, SMS code sending, search hot list, share
 * text, splash start-up and watch history. Each case casts the value and the held activity to the
 * classes that screen uses, so a mismatched pairing throws ClassCastException. The splash case
 * does the most: it picks the splash image, stores ad settings in AppUtils, sets up analytics and
 * push, shows an image ad with a countdown, starts the ad SDKs, and goes home when data is
 * missing. The other cases update views or stored values and return.
 */
package app.listeners;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;
import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.lorvivo.tv.ui.activity.CupVodWatchHistoryActivity;
import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTAdSdk;
import com.squareup.picasso.Picasso;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.vellevo.app.cn.R;

import java.util.Iterator;
import java.util.List;

import adinit.AdInitState;
import adsdk.GdtAdListener;
import adsdk.StringUtils;
import appinfo.PackageNameUtils;
import app.dialog.AdUnlockDialog;
import app.dialog.DialogButtonsBinder;
import app.tool.AppUtils;
import popup.DialogBuilder;
import event.MessageEvent;
import app.model.AdStats;
import app.model.ApiResult;
import app.model.InitResponse;
import app.model.LoginInfo;
import model.ShareMoneyInfo;
import app.model.VodInfo;
import app.model.VodDetail;
import app.push.PushConfig;
import toast.ToastUtil;
import util.ActivityStack;
import util.AdPolicy;
import util.ChannelHelper;
import util.UrlUtils;
import app.widget.WidgetUtils;

public final class ActivityStateObserver implements Observer {
    /**
     * Case selector: 0 sex, 1 detail, 2 download player, 3 phone login, 4 password recovery, 5
     * search, 6 share, 7 splash, and any other value watch history.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityStateObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        // "2" serves both as the VIP result code in case 1 and as the value given to
        // AppUtils.defaultVersion in case 7 once the sleep window has passed.
        String string = "2";
        switch (this.type) {
            case 0:
                ApiResult sexResult = (ApiResult) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                // Only code "1" is applied, and its data string is parsed as the new sex value.
                if (sexResult != null && TextUtils.equals("1", sexResult.getCode())) {
                    int sex = WidgetUtils.parseIntSafe(sexResult.getData());
                    ((CupAccountAndSecurityActivity) baseActivity).updateSexSelection(sex);
                    ((CupAccountAndSecurityActivity) baseActivity).userSex = sex;
                    // The selection view, the activity field and the stored "user_sex" value are
                    // updated together so they stay in step.
                    ActivityStack.put(sex, "user_sex");
                    return;
                }
                return;
            case 1:
                CupDetailActivity cupDetailActivity = (CupDetailActivity) baseActivity;
                ApiResult playResult = (ApiResult) obj;
                // Result codes: "1" starts playback, "0" toasts the server message, "2" opens the
                // VIP dialog and "3" opens the ad-unlock dialog. Any other code, or a null result,
                // does nothing.
                if (playResult != null) {
                    String code = playResult.getCode();
                    if (TextUtils.equals("1", code)) {
                        CupDetailActivity.startPlayback(cupDetailActivity);
                    } else if (TextUtils.equals("0", code)) {
                        ToastUtil.show(playResult.getMessage());
                    } else if (TextUtils.equals(string, code)) {
                        BaseActivity dialogContext = cupDetailActivity.activity;
                        AppUtils appUtils = new AppUtils();
                        DialogBuilder vipDialog = DialogBuilder.create(dialogContext, R.layout.dialog_look_vod_vip, new DialogButtonsBinder(appUtils));
                        // cancelable is false, so the dialog is not dismissed by a cancel action.
                        vipDialog.cancelable = false;
                        vipDialog.show(true);
                    } else if (TextUtils.equals("3", code)) {
                        // The data is a JSON string read with Gson into AdStats; if it yields
                        // null, the count passed on is 0.
                        AdStats adStats = new Gson().fromJson(playResult.getData(), AdStats.class);
                        int lookNum = adStats == null ? 0 : WidgetUtils.parseIntSafe(adStats.getAdvLookNum());
                        BaseActivity dialogContext = cupDetailActivity.activity;
                        // The same lookNum goes to both the reward callback and the dialog, so the
                        // two agree on the count.
                        DetailRechargeCallback rewardCallback = new DetailRechargeCallback(cupDetailActivity, lookNum);
                        DialogBuilder advDialog = DialogBuilder.create(dialogContext, R.layout.dialog_look_vod_adv, new AdUnlockDialog(lookNum, rewardCallback));
                        advDialog.cancelable = false;
                        advDialog.show(true);
                    }
                }
                return;
            case 2:
                CupDownloadVodPlayActivity cupDownloadVodPlayActivity = (CupDownloadVodPlayActivity) baseActivity;
                InitResponse configResponse = (InitResponse) obj;
                // Only an empty config is acted on here; this observer ignores a non-null
                // response.
                if (configResponse == null) {
                    cupDownloadVodPlayActivity.onConfigEmpty();
                }
                return;
            case 3:
                LoginInfo homeItem = (LoginInfo) obj;
                if (homeItem != null) {
                    String userToken = homeItem.getUserToken();
                    String userInviteCode = homeItem.getUserInviteCode();
                    // Same steps as the login case in ActivityEventObserver: mark logged in, store
                    // the token and invite code, post login success, then close the login screen.
                    AppUtils.setLoggedIn(true);
                    ActivityStack.put(userToken, "token");
                    ActivityStack.put(userInviteCode, "invitation_code");
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.type = "msg_type_login_success";
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                    ((CupPhoneLoginActivity) baseActivity).finish();
                    return;
                }
                return;
            case 4:
                ApiResult sendCodeResult = (ApiResult) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (sendCodeResult != null) {
                    // The server message is shown for every non-null result, whether or not it
                    // succeeded.
                    ToastUtil.show(sendCodeResult.getMessage());
                    if (TextUtils.equals("1", sendCodeResult.getCode())) {
                        CupPwdRecoveryActivity cupPwdRecoveryActivity = (CupPwdRecoveryActivity) baseActivity;
                        CountDownTimer countDownTimer = cupPwdRecoveryActivity.countDownTimer;
                        // Any running timer is cancelled and cleared first, so two timers never
                        // tick the same view.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            cupPwdRecoveryActivity.countDownTimer = null;
                        }
                        // The countdown restarts at 60, and the get-code view is made unclickable
                        // and grey before the new SmsCountDownTimer starts.
                        cupPwdRecoveryActivity.countdownSeconds = 60;
                        cupPwdRecoveryActivity.getCodeView.setClickable(false);
                        cupPwdRecoveryActivity.getCodeView.setTextColor(ContextCompat.getColor(cupPwdRecoveryActivity.activity, R.color.color_CCCCCC));
                        cupPwdRecoveryActivity.countDownTimer = new SmsCountDownTimer(cupPwdRecoveryActivity);
                        cupPwdRecoveryActivity.countDownTimer.start();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                CupSearchActivity cupSearchActivity = (CupSearchActivity) baseActivity;
                List list = (List) obj;
                if (list != null) {
                    // Replaces the hot list; a null list keeps the current one.
                    cupSearchActivity.hotListAdapter.setNewData(list);
                    return;
                }
                return;
            case 6:
                ShareMoneyInfo shareInfo = (ShareMoneyInfo) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (shareInfo != null) {
                    String shareText = shareInfo.getShareText();
                    ((CupShareMoneyActivity) baseActivity).promotionView.setText(shareText);
                    return;
                }
                return;
            case 7:
                CupSplashActivity cupSplashActivity = (CupSplashActivity) baseActivity;
                InitResponse initResponse = (InitResponse) obj;
                // URL saved by an earlier start under "splash_img_url"; the empty default is
                // returned when none is saved.
                String string2 = (String) ActivityStack.get("", "splash_img_url");
                // Splash image rule: with a saved URL, nothing is changed here. Without one, a
                // non-empty appRunpic is loaded with Picasso; otherwise the bundled splash
                // drawable is shown.
                if (initResponse == null) {
                    if (TextUtils.isEmpty(string2)) {
                        cupSplashActivity.splashImage.setImageResource(R.drawable.splash);
                    }
                } else {
                    InitResponse.AppInfo app = initResponse.getApp();
                    if (app == null) {
                        if (TextUtils.isEmpty(string2)) {
                            cupSplashActivity.splashImage.setImageResource(R.drawable.splash);
                        }
                    } else {
                        String appRunpic = app.getAppRunpic();
                        if (TextUtils.isEmpty(appRunpic)) {
                            if (TextUtils.isEmpty(string2)) {
                                cupSplashActivity.splashImage.setImageResource(R.drawable.splash);
                            }
                        } else {
                            if (TextUtils.isEmpty(string2)) {
                                Picasso.get().load(UrlUtils.normalizeUrl(appRunpic)).into(cupSplashActivity.splashImage);
                            }
                            // Saved even when a saved URL already exists, so the newest server
                            // image replaces it for later starts.
                            ActivityStack.put(appRunpic, "splash_img_url");
                        }
                    }
                }
                // A missing response, ad config, ad list, ad item or Pangolin app id each ends in
                // goToHome; with no Pangolin app id, a counting image ad goes home when it ends.
                if (initResponse == null) {
                    cupSplashActivity.goToHome();
                } else {
                    InitResponse.AdConfig advConfig = initResponse.getAdvConfig();
                    if (advConfig == null) {
                        cupSplashActivity.goToHome();
                    } else {
                        int parseIntSafe = WidgetUtils.parseIntSafe(advConfig.getLocAdSleepTime());
                        // A missing install_time reads as 0, which makes the elapsed minutes very
                        // large.
                        long j = (Long) ActivityStack.get(0L, "install_time");
                        // Minutes since install are compared with locAdSleepTime. With a value of
                        // 30 and an install 10 minutes ago, 10 <= 30 sets defaultVersion to "1";
                        // at 45 minutes it becomes "2".
                        if ((System.currentTimeMillis() - j) / 60000 <= ((long) parseIntSafe)) {
                            AppUtils.defaultVersion = "1";
                        } else {
                            AppUtils.defaultVersion = string;
                        }
                        String umengKey = advConfig.getUmeng();
                        String pushKey = initResponse.getPushKey();
                        // Analytics and push are set up only when an Umeng key is given; the push
                        // key serves as the ACCS app secret.
                        if (!TextUtils.isEmpty(umengKey)) {
                            Application application = cupSplashActivity.getApplication();
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                            UMConfigure.setLogEnabled(true);
                            UmengNotificationClickHandler umengNotificationClickHandler = PushConfig.clickHandler;
                            // ACCS init errors are caught and printed, so Umeng pre-init and push
                            // setup still run.
                            try {
                                AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
                                builder.setAppKey("umeng:" + umengKey);
                                builder.setAppSecret(pushKey);
                                builder.setTag("default");
                                ACCSClient.init(application, builder.build());
                                TaobaoRegister.setAccsConfigTag(application, "default");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UMConfigure.preInit(application, umengKey, ChannelHelper.getChannel(application));
                            // PushConfig.init runs whether or not this is the main process; the
                            // main-process branch also writes a log line.
                            if (!UMUtils.isMainProgress(application)) {
                                PushConfig.init(application, umengKey, pushKey);
                            }
                            if (UMUtils.isMainProgress(application)) {
                                Log.d("SDKInitManager", "PushHelper.init");
                                PushConfig.init(application, umengKey, pushKey);
                            }
                        }
                        // Ad timing and count settings are parsed into AppUtils static fields, and
                        // unparseable values become the parseIntSafe result.
                        AppUtils.rewardNoAdTime = WidgetUtils.parseIntSafe(advConfig.getRewardNoAdTime());
                        WidgetUtils.parseIntSafe(advConfig.getOnlineFreeTime());
                        AppUtils.onlineInterval = WidgetUtils.parseIntSafe(advConfig.getOnlineInterval());
                        AppUtils.rewardDownNumber = WidgetUtils.parseIntSafe(advConfig.getRewardDownNumber());
                        List<InitResponse.AdItem> advList = initResponse.getAdvList();
                        // With no ad list there is no splash ad, so the app goes straight home.
                        if (advList == null || advList.size() == 0) {
                            cupSplashActivity.goToHome();
                        } else {
                            InitResponse.AdItem adItem;
                            // With one entry, or when AdPolicy.isSecondAllowed() is true, the
                            // first entry is used. Otherwise the second is used unless its image
                            // is empty, in which case the first is used. For example, two entries
                            // with isSecondAllowed() false and an imaged second entry show the
                            // second.
                            if (advList.size() < 2 || AdPolicy.isSecondAllowed()) {
                                adItem = advList.get(0);
                            } else {
                                adItem = advList.get(1);
                                if (TextUtils.isEmpty(adItem.getAdvImage())) {
                                    adItem = advList.get(0);
                                }
                            }
                            if (adItem == null) {
                                cupSplashActivity.goToHome();
                            } else {
                                String advImage = adItem.getAdvImage();
                                String advAdpId = adItem.getAdvAdpId();
                                // An image ad is shown only when the chosen item has an image; an
                                // item without one falls through to SDK setup.
                                if (!TextUtils.isEmpty(advImage)) {
                                    String advImage2 = adItem.getAdvImage();
                                    if (TextUtils.isEmpty(advImage2)) {
                                        cupSplashActivity.goToHome();
                                    } else {
                                        cupSplashActivity.splashAdImage.setVisibility(0);
                                        // Clicks on the ad image go to SplashAdClickListener with
                                        // the chosen item.
                                        cupSplashActivity.splashAdImage.setOnClickListener(new SplashAdClickListener(cupSplashActivity, adItem));
                                        Glide.with(App.instance).load(advImage2).into(cupSplashActivity.splashAdImage);
                                        // advShowTime, in seconds, drives the countdown. A value
                                        // of 5 gives a "5 s" skip label and a 5000 ms
                                        // ActivityCountDownTimer; 0 or less starts no timer.
                                        cupSplashActivity.dohRetryCount = WidgetUtils.parseIntSafe(adItem.getAdvShowTime());
                                        // Any earlier timer is cancelled before a new one may be
                                        // created.
                                        cupSplashActivity.cancelTimer();
                                        if (cupSplashActivity.dohRetryCount > 0) {
                                            cupSplashActivity.dnsRetryCount = cupSplashActivity.dohRetryCount;
                                            TextView textView = cupSplashActivity.skipView;
                                            if (textView != null) {
                                                textView.setVisibility(0);
                                                cupSplashActivity.skipView.setText(cupSplashActivity.dnsRetryCount + " s");
                                            }
                                            cupSplashActivity.countDownTimer = new ActivityCountDownTimer(cupSplashActivity, cupSplashActivity.dohRetryCount * 1000);
                                            cupSplashActivity.countDownTimer.start();
                                        }
                                    }
                                }
                                // The Pangolin SDK is set up even when an image ad is already
                                // showing. An empty id skips GDT setup and goes home, unless an
                                // image ad's countdown runs and goes home when it ends.
                                String pangolinAppId = advConfig.getPangolinAppId();
                                if (TextUtils.isEmpty(pangolinAppId)) {
                                    if (cupSplashActivity.countDownTimer == null) {
                                        cupSplashActivity.goToHome();
                                    }
                                } else {
                                    Application application2 = cupSplashActivity.getApplication();
                                    SplashAdCallback splashAdCallback = new SplashAdCallback(cupSplashActivity, advImage, advAdpId);
                                    String packageName = PackageNameUtils.getPackageName(application2);
                                    if (application2 != null) {
                                        // A blank package name logs an error and skips Pangolin
                                        // setup; the GDT block below checks the package name
                                        // separately.
                                        if (StringUtils.isBlank(packageName)) {
                                            Log.e("AdManage", "包名为空，初始化失败");
                                        } else if (!StringUtils.isBlank(pangolinAppId)) {
                                            // AdInitState.initialized limits TTAdSdk.init to one
                                            // call while the flag holds. start is still called on
                                            // every pass, with a new SplashAdCallback carrying the
                                            // chosen item's advImage and advAdpId.
                                            if (!AdInitState.initialized) {
                                                TTAdSdk.init(application2, new TTAdConfig.Builder().appId(pangolinAppId).appName("SyleZo")
                                                        .debug(true).useMediation(true).supportMultiProcess(true)
                                                        .directDownloadNetworkType(4).build());
                                                AdInitState.initialized = true;
                                            }
                                            if (AdInitState.initialized) {
                                                TTAdSdk.start(splashAdCallback);
                                            }
                                        }
                                    }
                                    InitResponse.AdConfig.GdtConfig gdtAd = advConfig.getGdt();
                                    // GDT starts only when a Pangolin app id exists, a gdt block
                                    // is present, the package name is not blank and the GDT app id
                                    // is not blank.
                                    if (gdtAd != null) {
                                        String appId = gdtAd.getAppId();
                                        Application application3 = cupSplashActivity.getApplication();
                                        String packageName2 = PackageNameUtils.getPackageName(application3);
                                        if (application3 != null) {
                                            if (StringUtils.isBlank(packageName2)) {
                                                Log.e("AdManage", "包名为空，初始化失败");
                                            } else if (!StringUtils.isBlank(appId)) {
                                                GDTAdSdk.initWithoutStart(application3, appId);
                                                GDTAdSdk.start(new GdtAdListener());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every splash path, including those that already went home, ends by setting the
                // ready text.
                cupSplashActivity.appNameDesc.setText("准备就绪，即将进入应用..");
                return;
            default:
                CupVodWatchHistoryActivity cupVodWatchHistoryActivity = (CupVodWatchHistoryActivity) baseActivity;
                // Default branch: the watch history list from the server.
                List<VodDetail> list2 = (List) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                // The list view is made visible even when the result is null.
                View view = cupVodWatchHistoryActivity.recyclerView;
                if (view != null) {
                    view.setVisibility(0);
                }
                if (list2 != null) {
                    // Each server record is matched to a local historyList entry by vod id using a
                    // linear search, so the cost grows with both list sizes. Null records, and
                    // records with no match, keep their own fields.
                    for (VodDetail videoWatchRecord : list2) {
                        if (videoWatchRecord != null) {
                            VodInfo watchRecord = null;
                            Iterator it = cupVodWatchHistoryActivity.historyList.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    VodInfo watchRecord2 = (VodInfo) it.next();
                                    if (watchRecord2 != null && TextUtils.equals(watchRecord2.id, videoWatchRecord.getVodId())) {
                                        watchRecord = watchRecord2;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (watchRecord != null) {
                                // On a match, playFlag becomes a prefix followed by the local play
                                // note, and the local time is copied over.
                                videoWatchRecord.playFlag = "上次看到" + watchRecord.playNote;
                                videoWatchRecord.time = watchRecord.time;
                            }
                        }
                    }
                    // The list is set after merging, so the adapter shows the enriched records.
                    cupVodWatchHistoryActivity.historyAdapter.setNewData(list2);
                    return;
                }
                return;
        }
    }
}
