/*
 * Runs the launch screen: it shows a splash image and status text, searches for a reachable API
 * domain, then gives that domain and a bundled asset config to the API client. fetchDohConfig
 * reads a TXT record from an HTTPS JSON resolver and falls back to fetchDnsConfig. When that also
 * fails, scheduleNextCheck waits two seconds and starts over, so the cycle repeats until a domain
 * answers its probe. A found domain is stored in ActivityStack and AppUtils.cachedText before
 * loadConfigAndStart runs on the UI thread, where startedFlag lets it proceed once. Deep-link and
 * install data flows through deepLinkListener from init and onNewIntent.
 */
package com.lorvivo.tv.ui.activity;

import app.listeners.ActivityCountDownTimer;
import app.listeners.ActivityStateObserver;
import app.listeners.ConfirmCallback;
import app.listeners.LocalDnsLookupTask;
import app.listeners.LocalDnsLookupTask2;
import app.listeners.PublicDnsLookupTask;
import app.listeners.SplashRetryListener;
import app.model.DnsResponse;
import app.model.DnsResponseSimple;
import app.statusbar.StatusBarUtils;
import app.tool.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.lxj.xpopup.widget.b_2;
import com.squareup.picasso.Picasso;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.vellevo.app.cn.R;

import toast.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiClientHolder;

import util.ActivityStack;
import util.AssetUtils;
import util.UrlUtils;

import u2.EventMessage;

import org.greenrobot.eventbus.Subscribe;

public class CupSplashActivity extends BaseActivity {
    public SourceViewModel viewModel;
    /**
     * Reset value for retryCounter, assigned in the static block below and used by init.
     */
    public static final int ZERO;
    public ImageView splashImage;
    public FrameLayout splashContainer;
    public ImageView splashAdImage;
    public TextView appNameDesc;
    public TextView skipView;
    public ActivityCountDownTimer countDownTimer;
    /**
     * Failed lookup rounds since init; init resets it to ZERO and scheduleNextCheck increments it
     * after deciding whether to show the toast.
     */
    public int retryCounter;
    /**
     * Domain results read by tryStartDohCheck; the resolver lookup starts from there only while
     * all three are empty.
     */
    public String dnsDomain;
    public String dohDomain;
    public String domainExtra;
    /**
     * Completion flags that tryStartDohCheck checks together with domainsReady; all three must be
     * true before it acts.
     */
    public boolean dnsDone;
    public boolean dohDone;
    public boolean domainsReady;
    /**
     * Set by loadConfigAndStart on its first call, so any later call from either lookup path
     * returns at once.
     */
    public boolean startedFlag;
    public int dnsRetryCount;
    public int dohRetryCount;
    /**
     * Receives deep-link and install attribution callbacks and is registered with MobclickLink
     * from init and onNewIntent. onInstall can refer to this same field because the callback only
     * runs after the field has been assigned.
     */
    public final UMLinkListener deepLinkListener = new UMLinkListener() {

        @Override
        public void onLink(String link, HashMap<String, String> hashMap) {

            if (hashMap.isEmpty()) {
                return;
            }

        }

        @Override
        public void onInstall(HashMap<String, String> hashMap, Uri uri) {
            // Both early returns need an empty URI string, so any non-empty URI is passed back to
            // MobclickLink whatever the map holds.
            if (hashMap.isEmpty() && uri.toString().isEmpty()) {
                return;
            }
            if (!hashMap.isEmpty() && uri.toString().isEmpty()) {
                return;
            }
            MobclickLink.handleUMLinkURI(activity, uri, deepLinkListener);

        }

        @Override
        public void onError(String s) {

        }
    };

    static {
        ZERO = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_splash;
    }

    @Override
    public final void init() {
        // Makes the status bar transparent with dark icons before the views are bound.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        splashImage = findViewById(R.id.iv_splash);
        splashContainer = findViewById(R.id.splash_container);
        appNameDesc = findViewById(R.id.tv_app_name_desc);
        splashAdImage = findViewById(R.id.iv_splash_ad);
        skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(new SplashRetryListener(this));
        // The view model is scoped to this activity, and initData is observed for as long as the
        // activity lives.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.initData.observe(this, new ActivityStateObserver(this, 7));
        // The stored splash URL defaults to an empty string, so with nothing stored Picasso is
        // never called and the layout's own image stays; otherwise the built URL loads with the
        // splash drawable as placeholder.
        String splashUrl = (String) ActivityStack.get("", "splash_img_url");
        if (!TextUtils.isEmpty(splashUrl)) {
            Picasso.get()
                    .load(UrlUtils.buildImageUrl(splashUrl))
                    .placeholder(R.drawable.splash)
                    .into(splashImage);
        }
        appNameDesc.setText("正在检查线路，请稍候..");
        // Each launch starts from zero, so the very first failed round shows the network toast.
        retryCounter = ZERO;
        // Three lookup tasks start in parallel, each on its own new single-thread executor, so
        // none waits for another.
        Executors.newSingleThreadExecutor().execute(new LocalDnsLookupTask(this, 1));
        Executors.newSingleThreadExecutor().execute(new PublicDnsLookupTask(this, 1));
        Executors.newSingleThreadExecutor().execute(new LocalDnsLookupTask2(this, 1));
        // A missing entry reads as 0L; writing the current time below makes every later launch
        // skip the install-parameter request.
        long installTime = (long) ActivityStack.get(0L, "install_time");
        // first launch: ask for the install attribution parameters once
        if (installTime == 0) {
            MobclickLink.getInstallParams(this, deepLinkListener);
            ActivityStack.put(System.currentTimeMillis(), "install_time");
        }
        // The launching intent's data URI is handed to MobclickLink so a deep link that opened the
        // app is processed.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        MobclickLink.handleUMLinkURI(this, uri, deepLinkListener);

    }

    /**
     * First lookup path: requests the TXT record as JSON from the resolver URL, which the
     * app.doh.resolve system property can override. It picks the first reachable domain and starts
     * loading. Every failure goes to fetchDnsConfig: a network error, an empty answer, empty data,
     * no reachable domain, or a thrown exception.
     */
    public final void fetchDohConfig() {
        try {
            if (viewModel != null) {
                SourceViewModel.logDebug("initConfigDoh ----  : 请求 start---" + "https://doh.pub/dns-query?name=dns.api-host.example&type=TXT");
            }
            OkHttpUtils.builder()
                    .addHeader("User-Agent", "okhttp/3.15")
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .url(System.getProperty("app.doh.resolve", "https://dns.alidns.com/resolve?name=dns.api-host.example&type=TXT"))
                    .get()
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onFailure(Call call, String error) {
                            if (viewModel != null) {
                                SourceViewModel.logDebug("initConfigDoh ----  : 请求 onError---:" + error);
                            }
                            CupSplashActivity.this.fetchDnsConfig();


                        }

                        @Override
                        public void onSuccessful(Call call, String data) {
                            try {
                                if (viewModel != null) {
                                    SourceViewModel.logDebug("initConfigDoh ----  : 请求 onSuccess---" + data);
                                }
                                Gson configGson = new Gson();
                                // Only the first answer's data is used; fetchDnsConfig parses the
                                // same kind of reply with DnsResponse instead of
                                // DnsResponseSimple.
                                DnsResponseSimple configConfig = configGson.fromJson(data, DnsResponseSimple.class);
                                List<DnsResponseSimple.DnsAnswerRecord> answers = configConfig.getAnswer();
                                if (answers == null || answers.size() == 0) {
                                    CupSplashActivity.this.fetchDnsConfig();

                                    return;
                                }
                                String url = "";
                                String errorConfig = answers.get(0).getData();
                                if (TextUtils.isEmpty(errorConfig)) {
                                    CupSplashActivity.this.fetchDnsConfig();

                                    return;
                                }
                                // the TXT record holds a quoted, comma separated list of domains
                                if (errorConfig.startsWith("\"") && errorConfig.endsWith("\"")) {
                                    // replace removes every quote character, not just the outer
                                    // pair; for example "a.example,b.example" becomes
                                    // a.example,b.example.
                                    errorConfig = errorConfig.replace("\"", "");
                                }
                                String[] errorUrl = errorConfig.split(",");
                                // take the first domain that answers its /ok.txt probe
                                for (String s : errorUrl) {
                                    String s_url = s;
                                    if (!s_url.startsWith("http")) {
                                        s_url = "https://" + s_url;
                                    }
                                    boolean isOk = OkHttpUtils.builder().url(s_url + "/ok.txt").get().isUrlAvailable();
                                    if (isOk) {
                                        url = s_url;
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(url)) {
                                    CupSplashActivity.this.fetchDnsConfig();

                                    return;
                                }
                                // The domain is persisted under cup_api_domain and also held in
                                // AppUtils.cachedText, which loadConfigAndStart reads and requires
                                // to be non-empty.
                                ActivityStack.put(url, "cup_api_domain");
                                AppUtils.cachedText = url;
                                // Switched to the UI thread because loadConfigAndStart changes
                                // appNameDesc and may show a toast.
                                CupSplashActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadConfigAndStart(CupSplashActivity.this);
                                    }
                                });
                            } catch (Throwable e) {
                                // Any exception while parsing or probing, such as a null parse
                                // result, takes the same fallback as an empty answer.
                                e.printStackTrace();
                                fetchDnsConfig();
                            }
                        }
                    });


        } catch (
                Exception e) {
            // Errors thrown while building or sending the request land here and take the same
            // fallback as a failed reply.
            e.printStackTrace();
            if (viewModel != null) {
                SourceViewModel.logDebug("initConfigDoh ----  : 请求 onError---" + e.getMessage());
            }
            CupSplashActivity.this.fetchDnsConfig();


        }

    }

    /**
     * Second lookup path, run after fetchDohConfig fails. It repeats the request, parsing, probing
     * and storing steps but decodes the reply into DnsResponse. Every failure goes to
     * scheduleNextCheck, which starts a new round from fetchDohConfig.
     */
    public final void fetchDnsConfig() {
        try {
            if (viewModel != null) {
                SourceViewModel.logDebug("initConfig ----  : 请求 start---" + "https://dns.alidns.com/resolve?name=dns.api-host.example&type=TXT");
            }
            OkHttpUtils.builder()
                    .addHeader("User-Agent", "okhttp/3.15")
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .url(System.getProperty("app.doh.resolve", "https://dns.alidns.com/resolve?name=dns.api-host.example&type=TXT"))
                    .get()
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onFailure(Call call, String error) {
                            if (viewModel != null) {
                                SourceViewModel.logDebug("initConfig ----  : 请求 onError---" + error);
                            }
                            CupSplashActivity.this.scheduleNextCheck();

                        }

                        @Override
                        public void onSuccessful(Call call, String data) {
                            try {
                                if (viewModel != null) {
                                    SourceViewModel.logDebug("initConfig ----  : 请求 onSuccess---" + data);
                                }
                                Gson configGson = new Gson();
                                DnsResponse configConfig = configGson.fromJson(data, DnsResponse.class);
                                List<DnsResponse.DnsAnswer> answers = configConfig.getAnswer();
                                if (answers == null || answers.size() == 0) {

                                    CupSplashActivity.this.scheduleNextCheck();
                                    return;
                                }
                                String url = "";
                                String errorConfig = answers.get(0).getData();
                                if (TextUtils.isEmpty(errorConfig)) {
                                    CupSplashActivity.this.scheduleNextCheck();
                                    return;
                                }
                                if (errorConfig.startsWith("\"") && errorConfig.endsWith("\"")) {
                                    errorConfig = errorConfig.replace("\"", "");
                                }
                                String[] errorUrl = errorConfig.split(",");
                                for (String s : errorUrl) {
                                    String s_url = s;
                                    if (!s_url.startsWith("http")) {
                                        s_url = "https://" + s_url;
                                    }
                                    boolean isOk = OkHttpUtils.builder().url(s_url + "/ok.txt").get().isUrlAvailable();
                                    if (isOk) {
                                        url = s_url;
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(url)) {
                                    CupSplashActivity.this.scheduleNextCheck();
                                    return;
                                }
                                ActivityStack.put(url, "cup_api_domain");
                                AppUtils.cachedText = url;
                                CupSplashActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadConfigAndStart(CupSplashActivity.this);
                                    }
                                });
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // A thrown parse or probe error also counts as one failed round.
                                scheduleNextCheck();
                            }
                        }
                    });


        } catch (
                Exception e) {
            e.printStackTrace();
            if (viewModel != null) {
                SourceViewModel.logDebug("initConfig ----  : 请求 onError---" + e.getMessage());
            }
            CupSplashActivity.this.scheduleNextCheck();

        }

    }

    /**
     * Starts the resolver lookup only when all three done flags are set and all three domains are
     * empty; if any flag is unset or any domain was found, it does nothing.
     */
    public final void tryStartDohCheck() {
        if (dnsDone && dohDone && domainsReady && TextUtils.isEmpty(dnsDomain) && TextUtils.isEmpty(dohDomain) && TextUtils.isEmpty(domainExtra)) {
            fetchDohConfig();
        }
    }

    /**
     * Opens the home screen and finishes the splash, so Back does not return to it.
     */
    public final void goToHome() {

        Intent intent = new Intent(activity, CupHomeActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Ends a failed round. Example: with retryCounter at 0 the toast shows and the counter becomes
     * 1; rounds at 1 and 2 stay silent and the round at 3 shows it again.
     */
    public final void scheduleNextCheck() {
        // warn the user on every third failed round, then retry after two seconds
        if (retryCounter % 3 == 0) {
            // runOnUiThread lets this run from the request callbacks as well as from the UI
            // thread.
            runOnUiThread(new NetworkErrorRunnable());

        }
        retryCounter = retryCounter + 1;
        // The delay is posted on splashImage, so the next fetchDohConfig starts on the UI thread
        // two seconds later and the cycle continues until a domain is found.
        splashImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                CupSplashActivity.this.fetchDohConfig();

            }
        }, 2000);
    }

    /**
     * Sets the initializing status text, then passes the cached domain and the bundled 3.json text
     * to ApiClientHolder.parseConfig. startedFlag is set before any other check, so only the first
     * call per activity gets past the guard.
     */
    public static void loadConfigAndStart(final CupSplashActivity activity) {
        if (activity.startedFlag) {
            return;
        }
        activity.startedFlag = true;
        activity.appNameDesc.setText("正在初始化，请稍候..");
        // With no domain cached, only a toast is shown and nothing further starts.
        if (TextUtils.isEmpty(AppUtils.cachedText)) {
            ToastUtil.show("当前线路不通，请先检查您的网络设置后进行访问");
            return;

        }
        ApiClientHolder apiClient = ApiClientHolder.getInstance();
        ConfirmCallback callback = new ConfirmCallback(activity, 3);
        String apiDomain = AppUtils.cachedText;
        try {
            Context context = App.instance;
            int assetFlag = AssetUtils.flag;
            // read the source configuration bundled in the assets
            StringBuilder builder = new StringBuilder();
            try {
                AssetManager assets = context.getAssets();
                // Lines are appended with no separators, so the JSON arrives as one line; on
                // IOException the trace is printed and whatever was read so far, possibly nothing,
                // is still parsed.
                BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("3.json")));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            apiClient.parseConfig(apiDomain, builder.toString());
            // After parsing, a LocalDnsLookupTask2 built from the callback runs on the UI thread;
            // a Throwable from parsing runs b_2 with the same callback instead.
            activity.runOnUiThread(new LocalDnsLookupTask2(callback, 0));
        } catch (Throwable e) {
            e.printStackTrace();
            activity.runOnUiThread(new b_2(callback, 4));
        }

    }


    /**
     * Cancels and drops the countdown timer; nulling it turns any later call, such as the one from
     * onDestroy, into a no-op.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not outlive the activity.
        cancelTimer();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        intent.getData();
        MobclickLink.handleUMLinkURI(this, intent.getData(), deepLinkListener);
    }

    /**
     * EventBus delivers these messages on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message) {
        switch (message.type) {


        }
    }

}
