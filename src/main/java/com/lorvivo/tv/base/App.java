/*
 * Sets up the whole process when the application starts: onCreate wires toasts, key-value storage,
 * the video downloader, several OkHttp clients, image loading, EPG lookup tables, screen scaling,
 * the native player, cache folders, crash reporting and skins, storing most results in static
 * fields of helper classes. Order matters here: the static instance is set first so later steps
 * and getP2PClient can reach the application, Hawk is initialised before any setting is read, and
 * the DNS resolver is built before the general and player clients that use it. ForegroundTracker
 * then counts started activities to post an event when the app returns to the foreground.
 */
package com.lorvivo.tv.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.p2p.P2PClass;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import database.AppDatabase;

import downloaddb.DatabaseHelper;
import app.video.download.DownloadDatabase;

import app.video.download.DownloadOptions;

import downloadutil.VideoDownloader;

import event.MessageEvent;

import httpclient.HttpClientHolder;

import httpheader.HttpConfig;

import httplog.LoggingInterceptor;

import util.Preconditions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

import app.model.VodInfo;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import okhttp3.internal.Version;

import player.ExoPlayerManager;

import localserver.LocalServerManager;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;

import toast.ActivityTracker;
import toast.ToastHelper;
import toast.ToastUtil;

import binding.ViewBinder;

import app.ui.view.TextViewBinder;

import app.tool.AppUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import util.AdPolicy;
import util.DnsManager;
import util.EpgManager;
import util.UrlValidator;

public class App extends MultiDexApplication {
    public static App instance;
    public static P2PClass p2pClient;

    /**
     * Lazily creates the shared P2P client rooted in the external cache folder. If that folder is
     * unavailable, the resulting exception is logged and null is returned; the field stays null,
     * so the next call tries again.
     */
    public static P2PClass getP2PClient() {
        try {
            if (p2pClient == null) {
                String cacheDir = instance.getExternalCacheDir().getAbsolutePath();
                p2pClient = new P2PClass(cacheDir);
            }
            return p2pClient;
        }catch (Exception e){
            Log.e("TVBox","" + e.toString());
            return null;
        }
    }

    public static String storagePath;
    public static String dataPath;

    /**
     * Number of activities currently between onStart and onStop, kept by ForegroundTracker.
     */
    public int startedCount = 0;
    /**
     * Whether the most recently stopped activity stopped because of a configuration change such as
     * rotation. This lets the following restart be told apart from a real return to the
     * foreground.
     */
    public boolean changingConfigs;
    public VodInfo vodInfo;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // An already configured toast style is kept; only when none is set does TextViewBinder
        // become the default. The same style object is then given to both ToastUtil and the
        // helper.
        ViewBinder toastStyle = ToastUtil.style;
        ToastUtil.application = this;
        ToastHelper toastHelper = new ToastHelper();
        ToastUtil.strategy = toastHelper;
        Application application = toastHelper.application = ToastUtil.application;
        ActivityTracker activityTracker = new ActivityTracker();
        // The tracker is registered for activity callbacks so the toast helper can find the
        // current activity to show toasts on.
        application.registerActivityLifecycleCallbacks(activityTracker);
        toastHelper.activityTracker = activityTracker;
        if (toastStyle == null) {
            toastStyle = new TextViewBinder();
        }
        ToastUtil.style = toastStyle;
        ((ToastHelper) ToastUtil.strategy).style = toastStyle;
        MMKV.initialize(instance.getFilesDir().getAbsolutePath() + "/mmkv");
        // Downloaded videos live in Video/Download under the app's external files folder. mkdir
        // adds only the last level, relying on getExternalFilesDir having created Video.
        File file = new File(instance.getExternalFilesDir("Video"), "Download");
        if (!file.exists()) {
            file.mkdir();
        }
        VideoDownloader.context = instance.getApplicationContext();
        DownloadOptions downloadOptions = new DownloadOptions();
        downloadOptions.cacheRoot = file.getAbsolutePath();
        // 120000 ms gives both timeouts two minutes; up to 6 pieces download at once, and m3u8
        // segments are not merged.
        downloadOptions.readTimeout = 120000;
        downloadOptions.connectTimeout = 120000;
        downloadOptions.ignoreCertErrors = false;
        downloadOptions.concurrentCount = 6;
        downloadOptions.mergeM3u8 = false;
        app.video.download.VideoDownloader downloadController = app.video.download.VideoDownloader.getInstance();
        downloadController.options = downloadOptions;
        // The same options object is shared by the download controller and the static downloader,
        // so a change to one is seen by both.
        VideoDownloader.options = downloadOptions;
        Context downloadContext = VideoDownloader.context;
        DownloadDatabase downloadDatabase = new DownloadDatabase();
        if (downloadContext != null) {
            // Download records are kept in video_download_info.db at schema version 5. The helper
            // is only created when a context is present, and it was assigned just above.
            downloadDatabase.helper = new DatabaseHelper(downloadContext, "video_download_info.db", null, 5);
        }
        downloadController.store = downloadDatabase;
        HandlerThread stateThread = new HandlerThread("Video_download_state_thread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive. Download state messages are then handled on this thread, off the main thread.
        stateThread.start();
        Looper stateLooper = stateThread.getLooper();
        downloadController.handler = downloadController.new StateHandler(stateLooper);
        // Hawk has to be initialised here, before any of the Hawk.put or Hawk.get calls below.
        Hawk.init(this).build();
        // Both settings are overwritten on each start. Because debug_open is stored as false here,
        // the three logging checks below always take the NONE and OFF branch.
        Hawk.put("debug_open", Boolean.FALSE);
        Hawk.put("play_type", 2);
        // The list order matches the doh_url values in the switch below. Index 0 turns DNS over
        // HTTPS off, and indexes 1 to 5 match the five URLs in the same order.
        DnsManager.providerNames.add("关闭");
        DnsManager.providerNames.add("腾讯");
        DnsManager.providerNames.add("阿里");
        DnsManager.providerNames.add("360");
        DnsManager.providerNames.add("AdGuard");
        DnsManager.providerNames.add("Quad9");
        // This first client only serves DNS over HTTPS lookups for the resolver built below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor("OkExoPlayer");
        if (Hawk.get("debug_open", Boolean.FALSE).booleanValue()) {
            loggingInterceptor.setLogLevel(LoggingInterceptor.LogLevel.BODY);
            loggingInterceptor.level = Level.INFO;
        } else {
            loggingInterceptor.setLogLevel(LoggingInterceptor.LogLevel.NONE);
            loggingInterceptor.level = Level.OFF;
        }
        builder.addInterceptor(loggingInterceptor);
        try {
            // Failures while DnsManager adjusts the builder are printed, and startup continues
            // with the builder as it is.
            DnsManager.configureClient(builder);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // 104857600 bytes = 100 × 1024 × 1024, a 100 MiB disk cache for DNS responses in the
        // dohcache folder.
        builder.cache(
                new Cache(new File(instance.getCacheDir().getAbsolutePath(), "dohcache"), 104857600L));
        OkHttpClient okHttpClientBuild = builder.build();
        String str = "";
        // doh_url values 1 to 5 pick the URLs below. Any other value leaves str empty, and plain
        // system DNS is used.
        switch (Hawk.get("doh_url", 0)) {
            case 1:
                str = "https://doh.pub/dns-query";
                break;
            case 2:
                str = "https://dns.alidns.com/dns-query";
                break;
            case 3:
                str = "https://doh.360.cn/dns-query";
                break;
            case 4:
                str = "https://dns.adguard.com/dns-query";
                break;
            case 5:
                str = "https://dns.quad9.net/dns-query";
                break;
        }
        // When a provider is chosen, the system property app.doh.url, if set, replaces its URL.
        // The resolver sends its queries through the cached client above. The result is then
        // shared through DnsManager.dns by the general and player clients.
        DnsManager.dns = str.isEmpty() ? okhttp3.Dns.SYSTEM :
                new DnsOverHttps.Builder()
                        .client(okHttpClientBuild)
                        .url(!str.isEmpty() ? HttpUrl.get(System.getProperty("app.doh.url", str)) : null)
                        .build();
        // The general client fails a connect, read or write after 8000 ms, and resolves hosts with
        // the resolver chosen above.
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        LoggingInterceptor loggingInterceptor2 = new LoggingInterceptor("OkGo");
        if (Hawk.get("debug_open", Boolean.FALSE).booleanValue()) {
            loggingInterceptor2.setLogLevel(LoggingInterceptor.LogLevel.BODY);
            loggingInterceptor2.level = Level.INFO;
        } else {
            loggingInterceptor2.setLogLevel(LoggingInterceptor.LogLevel.NONE);
            loggingInterceptor2.level = Level.OFF;
        }
        okClientBuilder.addInterceptor(loggingInterceptor2);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        okClientBuilder.readTimeout(8000L, timeUnit);
        okClientBuilder.writeTimeout(8000L, timeUnit);
        okClientBuilder.connectTimeout(8000L, timeUnit);
        okClientBuilder.dns(DnsManager.dns);
        try {
            DnsManager.configureClient(okClientBuilder);
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        // Requests identify themselves with OkHttp's own user-agent string.
        HttpConfig.setUserAgent(Version.userAgent());
        OkHttpClient okHttpClientBuild2 = okClientBuilder.build();
        HttpClientHolder httpClientHolder = HttpClientHolder.Singleton.INSTANCE;
        // The general client is published through the HttpClientHolder singleton for use
        // elsewhere.
        Preconditions.checkNotNull(okHttpClientBuild2, "okHttpClient == null");
        httpClientHolder.okHttpClient = okHttpClientBuild2;
        okClientBuilder.followRedirects(false);
        okClientBuilder.followSslRedirects(false);
        okClientBuilder.build();
        // The player client retries failed connections and follows both plain and HTTPS redirects,
        // since media URLs often redirect.
        OkHttpClient.Builder okClientBuilder2 = new OkHttpClient.Builder();
        LoggingInterceptor loggingInterceptor3 = new LoggingInterceptor("OkExoPlayer");
        if (Hawk.get("debug_open", Boolean.FALSE).booleanValue()) {
            loggingInterceptor3.setLogLevel(LoggingInterceptor.LogLevel.BODY);
            loggingInterceptor3.level = Level.INFO;
        } else {
            loggingInterceptor3.setLogLevel(LoggingInterceptor.LogLevel.NONE);
            loggingInterceptor3.level = Level.OFF;
        }
        okClientBuilder2.addInterceptor(loggingInterceptor3);
        okClientBuilder2.retryOnConnectionFailure(true);
        okClientBuilder2.followRedirects(true);
        okClientBuilder2.followSslRedirects(true);
        try {
            DnsManager.configureClient(okClientBuilder2);
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        okClientBuilder2.dns(DnsManager.dns);
        ExoPlayerManager.getInstance(instance).exoClient = okClientBuilder2.build();
        // The dispatcher belongs to the built client, so raising OkHttp's default of 5 concurrent
        // requests per host to 10 also covers Picasso, which downloads through the same client
        // below.
        okHttpClientBuild2.dispatcher().setMaxRequestsPerHost(10);
        OkHttp3Downloader okHttpDownloader = new OkHttp3Downloader(okHttpClientBuild2);
        Context applicationContext = instance;
        if (applicationContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext2 = applicationContext.getApplicationContext();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, halving the memory taken
        // by decoded images.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }
        Picasso picasso = new Picasso.Builder(applicationContext2).downloader(okHttpDownloader).defaultBitmapConfig(config).build();
        // The singleton may be set only once. Running this path a second time throws
        // IllegalStateException.
        Picasso.setSingletonInstance(picasso);
        if (EpgManager.epgData == null) {
            try {
                // Builds the EPG lookup once per process from the bundled epg_data.json. readLine
                // drops line breaks, so the lines are joined without separators, which JSON
                // parsing tolerates. Only IOException is caught, so malformed JSON or a missing
                // epgs or name field propagates out of onCreate. An empty file leaves epgData
                // null.
                InputStream open = instance.getAssets().open("epg_data.json");
                InputStreamReader inputStreamReader = new InputStreamReader(open, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    } else {
                        sb.append(line);
                    }
                }
                bufferedReader.close();
                inputStreamReader.close();
                String string = sb.toString();
                if (!string.isEmpty()) {
                    EpgManager.epgData = new Gson().fromJson(string, JsonObject.class);
                    JsonArray asJsonArray = EpgManager.epgData.get("epgs").getAsJsonArray();
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonObject asJsonObject = (JsonObject) asJsonArray.get(i);
                        // Each entry's name holds comma-separated aliases, and every alias becomes
                        // a key for the same entry. Trim applies only to the whole string: "A, B"
                        // yields the keys "A" and " B".
                        String[] split = asJsonObject.get("name").getAsString().trim().split(",");
                        for (String str2 : split) {
                            EpgManager.epgMap.put(str2, asJsonObject);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LocalServerManager.app = this;
        AppDatabase.initialize();
        // Screen scaling uses millimetre subunits only, with dp and sp scaling turned off. Design
        // sizes come from each activity's CustomAdapt values.
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        autoSizeConfig.setCustomFragment(true);
        UnitsManager unitsManager = autoSizeConfig.getUnitsManager();
        unitsManager.setSupportDP(false);
        unitsManager.setSupportSP(false);
        unitsManager.setSupportSubunits(Subunits.MM);
        try {
            // AdPolicy is passed as the loader for the player's native libraries. If loading
            // fails, the error is printed and startup continues.
            IjkMediaPlayer.loadLibrariesOnce(new AdPolicy());
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
        int flag = UrlValidator.flag;
        UrlValidator.ensureDir(new File(instance.getCacheDir().getAbsolutePath() + File.separator + "thunder"));
        File externalCacheDir = instance.getExternalCacheDir();
        // Player caches go under the external cache folder, falling back to the internal cache
        // when no external storage is available. Downloads under jpali use the same fallback.
        UrlValidator.ensureDir(
                new File(
                        ((externalCacheDir == null) ? instance.getCacheDir().getAbsolutePath() : externalCacheDir.getAbsolutePath()) + File.separator + "ijkcaches"));
        File externalCacheDir1 = instance.getExternalCacheDir();
        UrlValidator.ensureDir(new File(((externalCacheDir1 == null) ? instance.getCacheDir().getAbsolutePath() : externalCacheDir1.getAbsolutePath()) + File.separator + "jpali" + File.separator + "Downloads"));
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        SkinCompatManager.withoutActivity(this).addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinConstraintViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false).loadSkin();
        // Records whether the skin loaded at startup is the night skin.
        AppUtils.initialized = TextUtils.equals("night", SkinCompatManager.getInstance().getCurSkinName());
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Posts a foreground event when the first activity starts, except when that start follows a
     * configuration change.
     */
    public final class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: leaving the app stops the last activity, count 1 to 0 with changingConfigs
            // false, and returning starts one, 0 to 1, so the event is posted. A rotation also
            // goes 1 to 0 to 1, but the stop set changingConfigs to true, so nothing is posted.
            if (++startedCount == 1 && !changingConfigs) {
                MessageEvent event = new MessageEvent();
                event.type = "msg_type_change_foreground";
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            --startedCount;
            // Read before the activity is destroyed, so that the next onActivityStarted can tell
            // whether this stop was a rotation-style restart.
            changingConfigs = activity.isChangingConfigurations();
            if (startedCount == 0 && !changingConfigs) {
                // No action when the app moves to the background
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
