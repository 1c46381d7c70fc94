/*
 * Runs a video detail screen. init registers for bus events, binds views, adds a PlayFragment and
 * attaches observers to a SourceViewModel, then requests the details for the "id" intent extra and
 * picks one random entry from each of two ad lists in the app config. playEpisode turns the loaded
 * VodDetail into a VodInfo play record, restores the stored position, builds the video and comment
 * pager and may load a patch ad; startPlayback copies that record and hands it, with a filled
 * player config, to the PlayFragment. Episode changes arriving over EventBus update playRecord,
 * persist it with saveHistory and go through loadRewardAd, which either reports the view at once
 * or shows a native ad first. State lives in public fields such as playRecord, vod, vodId and
 * lineKey, and several listener objects are built with this activity.
 */
package com.lorvivo.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupDetailCommentFragment;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.ui.fragment.PlayFragment;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.vellevo.app.cn.R;

import app.tool.AppUtils;
import app.widget.WidgetUtils;
import c7.AdSdkUtils;
import app.statusbar.StatusBarUtils;
import nativead.NativeAdHolder;
import nativead.NativeAdListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import app.listeners.ActivityDataObserver;
import app.listeners.ActivityResultObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.DetailAdCallback;
import app.listeners.DetailEpisodeChangeObserver;
import app.listeners.DetailResetClickListener;
import app.listeners.DetailSkipCountDownTimer;
import app.listeners.DetailVodObserver;
import app.listeners.DownloadClickListener;
import app.listeners.PauseAdDialogClickListener;
import app.listeners.ResultObserver;

import request.GetRequest;
import request.HttpRequest;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import api.ApiClientHolder;

import app.model.DownloadLink;
import app.model.InitResponse;
import app.model.VodDetail;
import app.model.VodInfo;

import util.ActivityStack;
import app.util.ClipboardUtil;
import util.CryptoUtil;
import util.LoadingDialogHelper;

import s2.HistoryEntity;
import s2.RecordStore;

import database.AppDatabase;

import u2.EventMessage;

import app.source.callback.DownloadCallback;
import app.source.callback.TypedDataCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail activity whose static helpers take the instance as a parameter and work on its public
 * fields.
 */
public class CupDetailActivity extends BaseActivity {
    /**
     * Held only so cancelTimer can stop it; cancelTimer also nulls it, so a second call or the
     * call in onDestroy does nothing.
     */
    public DetailSkipCountDownTimer countDownTimer;
    public static final int ZERO_VALUE = 0;

    /**
     * Set by loadRewardAd from the ad config's jump time, read through parseIntSafe.
     */
    public int adCountdown;

    public int pendingIndex;

    public ImageView downloadView;
    public ViewPager pager;
    /**
     * Besides holding the video tab, a non-null value makes setupPager return early, so the pager
     * is built only once.
     */
    public CupDetailVideoFragment videoFragment;

    /**
     * Replaced with a new VodInfo on every playEpisode call; refresh writes into it for event
     * types 0 and 16, so playEpisode must have run first.
     */
    public VodInfo playRecord;
    /**
     * Deep copy made once by startPlayback; later calls only overwrite playerCfg, playFlag,
     * playIndex and seriesMap on it, and seriesMap is then shared with playRecord.
     */
    public VodInfo cachedRecord = null;

    public TextView countTimeView;
    public RelativeLayout patchAdLayout;

    public FragmentContainerView playerContainer;
    public SlidingTabLayout tabLayout;

    public SourceViewModel viewModel;
    public PlayFragment playFragment = null;
    public String vodId;
    public VodDetail vod;
    /**
     * Key of the chosen play group, set by playEpisode and by event type 16, and sent as "player"
     * by reportLook.
     */
    public String lineKey = "";
    public ImageView noAdView;

    /**
     * Picked once in init, uniformly at random from the download ad list; stays null when the
     * config, the list or its entries are absent.
     */
    public InitResponse.AdConfig.VodDetails.DownAd randomSource;
    /**
     * Picked the same way from the look-count list, and likewise stays null when that list is
     * absent or empty.
     */
    public InitResponse.AdConfig.VodDetails.LooknumAd randomAd;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_detail;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void init() {
        // Balanced by the unregister in onDestroy; without it refresh never receives events.
        EventBus.getDefault().register(this);
        FrameLayout rootLin;
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, false);
        rootLin = findViewById(R.id.rootView);

        patchAdLayout = findViewById(R.id.layout_patches_ad);
        countTimeView = findViewById(R.id.tv_count_time);

        playerContainer = findViewById(R.id.playerFragmentContainer);
        tabLayout = findViewById(R.id.stl_paper);
        noAdView = findViewById(R.id.iv_no_ad);
        downloadView = findViewById(R.id.iv_download);
        pager = findViewById(R.id.vp_paper);

        patchAdLayout.setVisibility(View.GONE);
        countTimeView.setVisibility(View.GONE);

        playFragment = new PlayFragment();
        // The fragment is added in one transaction and shown in a second one; the second uses
        // commitAllowingStateLoss, so it does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.playerFragmentContainer, playFragment).commit();
        getSupportFragmentManager().beginTransaction().show(playFragment).commitAllowingStateLoss();

        downloadView.setOnClickListener(new DownloadClickListener(this));

        noAdView.setOnClickListener(new PauseAdDialogClickListener(this));

        countTimeView.setOnClickListener(new DetailResetClickListener(this));

        // Observers are bound to this activity's lifecycle, so they get values only while it is
        // active and are dropped when it is destroyed.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.playDetailData.observe(this, new DetailEpisodeChangeObserver(this));
        viewModel.detailData.observe(this, new DetailVodObserver(this));

        viewModel.apiResultData.observe(this, new ActivityStateObserver(this, 1));

        viewModel.rewardDownData.observe(this, new ResultObserver(0));

        viewModel.fallbackResultData.observe(this, new ActivityDataObserver(this, 0));

        viewModel.altResultData.observe(this, new ActivityResultObserver(this, 2));

        Intent intent = getIntent();
        // Details are requested only when an "id" extra exists; without it the screen gets no
        // VodDetail from here.
        if (intent != null && intent.getExtras() != null) {
            String id = intent.getExtras().getString("id", null);
            if (id != null) {
                vodId = id;
                LoadingDialogHelper.getInstance().show(activity);
                Log.d("ceshi", "getVodDetails--start");

                SourceViewModel sourceViewModel = viewModel;
                try {
                    // The id and cache=1 are appended after the common query string from
                    // buildQueryString, and the path is joined onto the base address from apiBase.
                    String query = SourceViewModel.buildQueryString() + "&id=" + vodId + "&cache=1";
                    String url = k_2.apiBase() + "/api/vod/details" + query;
                    new GetRequest<>(url).execute(new TypedDataCallback(sourceViewModel, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while building or sending posts null to detailData, so its
                    // observer still gets a value.
                    sourceViewModel.detailData.postValue(null);
                }
            }
        }

        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse != null) {
            InitResponse.AdConfig advConfig = initResponse.getAdvConfig();
            if (advConfig != null) {
                // Values from the ad config are stored in static fields of AppUtils, where code
                // beyond this activity can read them.
                AppUtils.playPauseNum = WidgetUtils.parseIntSafe(advConfig.getPlayPauseNum());
                AppUtils.playPauseInterval = WidgetUtils.parseIntSafe(advConfig.getPlayPauseInterval());
                AppUtils.rewardNoAdTime = WidgetUtils.parseIntSafe(advConfig.getRewardNoAdTime());
                AppUtils.rewardDownNumber = WidgetUtils.parseIntSafe(advConfig.getRewardDownNumber());

                InitResponse.AdConfig.VodDetails vodDetails = advConfig.getVodDetails();
                if (vodDetails != null) {
                    List<InitResponse.AdConfig.VodDetails.DownAd> downAdv = vodDetails.getDownAdv();
                    int size = -1;
                    if (downAdv != null) {
                        size = downAdv.size();
                        // The size check keeps nextInt from getting 0, which throws
                        // IllegalArgumentException; with 3 entries the index is 0, 1 or 2.
                        if (size > 0) {
                            randomSource = downAdv.get(new Random().nextInt(size));
                        }
                    }

                    List<InitResponse.AdConfig.VodDetails.LooknumAd> looknumAdv = vodDetails.getLooknumAdv();
                    if (looknumAdv != null) {
                        size = looknumAdv.size();
                        if (size > 0) {
                            randomAd = looknumAdv.get(new Random().nextInt(size));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the two-tab pager. The first tab gets the video fragment and the second the comment
     * fragment, both holding the given detail; a later call with another detail is ignored.
     */
    public final void setupPager(VodDetail vodDetail) {
        if (videoFragment != null) {
            return;
        }
        String[] mTitles = {"视频", "评论"};

        ArrayList fragments = new ArrayList<>();
        CupDetailVideoFragment fragment = new CupDetailVideoFragment();
        fragment.videoDetail = vodDetail;
        videoFragment = fragment;
        fragments.add(fragment);

        CupDetailCommentFragment fragment1 = new CupDetailCommentFragment();
        fragment1.commentTarget = vodDetail;
        fragments.add(fragment1);

        VpAdapter _adapter = new VpAdapter(getSupportFragmentManager(), fragments);

        // The null checks let the method run before views are bound, but then no adapter or tabs
        // are attached even though videoFragment is already set.
        if (pager != null) {
            pager.setAdapter(_adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
        }
        if (tabLayout != null) {
            // The titles are matched to the adapter's pages by index, so index 1 is the comment
            // tab that event type 15 selects.
            tabLayout.setViewPager(pager, mTitles);
            tabLayout.setCurrentTab(ZERO_VALUE);
        }
    }

    /**
     * Runs on the main thread. Type 0 saves a new episode index (Integer) or player config
     * (JSONObject) into playRecord; type 15 opens the comment tab; type 16 switches line and
     * episode and then goes through loadRewardAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event) {
        if (event.type == 0) {
            Object data = event.data;
            if (data != null) {
                if (data instanceof Integer) {
                    int index = (int) data;
                    playRecord.playIndex = index;
                    saveHistory(playRecord);
                } else if (data instanceof JSONObject) {
                    // The JSON object is kept as its string form, which startPlayback later parses
                    // back into a JSONObject.
                    playRecord.playerCfg = data.toString();
                    saveHistory(playRecord);
                }
            }
        } else if (event.type == 15) {
            tabLayout.setCurrentTab(1);

        } else if (event.type == 16) {
            // The cast is unchecked, so event data of another type throws ClassCastException here.
            HashMap<String, String> data = (HashMap<String, String>) event.data;
            String playFlag = data.get("playFlag");
            String playIndex = data.get("playIndex");
            lineKey = data.get("lineKey");
            playRecord.playFlag = playFlag;
            // playIndex arrives as a string and is converted with parseIntSafe before being
            // stored.
            playRecord.playIndex = WidgetUtils.parseIntSafe(playIndex);
            loadRewardAd();
        }
    }

    /**
     * Builds the play record for play group ai of vod, where vod must already be set. Everything
     * runs inside one try, so any exception is only logged and the steps after it are skipped. If
     * ai is not below the group count, only the new record is assigned.
     */
    public static void playEpisode(CupDetailActivity activity, int ai) {
        try {
            VodInfo playRecord = new VodInfo();
            activity.playRecord = playRecord;
            // Only the VodInfo constructor and setVideo run before seriesMap is read below.
            playRecord.setVideo(activity.vod);
            //选集列表
            List<VodDetail.PlayGroup> vodPlayUrl = activity.vod.getVodPlayUrl();
            if (vodPlayUrl != null && vodPlayUrl.size() > ai) {
                VodDetail.PlayGroup playGroup = vodPlayUrl.get(ai);
                if (playGroup != null) {
                    activity.lineKey = playGroup.getKey();
                }

                if (activity.playRecord.seriesMap != null && activity.playRecord.seriesMap.size() > 0) {
                    // The stored record for vodId supplies position, line, player config and sort
                    // order; a stored index of -1 becomes 0 through Math.max.
                    VodInfo vodInfo = RecordStore.get(activity.vodId);
                    // 历史记录
                    if (vodInfo != null) {
                        activity.playRecord.playIndex = Math.max(vodInfo.playIndex, 0);
                        activity.playRecord.playFlag = vodInfo.playFlag;
                        activity.playRecord.playerCfg = vodInfo.playerCfg;
                        activity.playRecord.reverseSort = vodInfo.reverseSort;
                    } else {
                        activity.playRecord.playIndex = 0;
                        activity.playRecord.playFlag = null;
                        activity.playRecord.playerCfg = "";
                        activity.playRecord.reverseSort = false;
                    }

                    if (activity.playRecord.reverseSort) {
                        activity.playRecord.reverse();
                    }

                    // If the stored line is missing or no longer offered, the first key of
                    // seriesMap in its iteration order is used; with keys {"a","c"} and stored
                    // "b", "a" is chosen.
                    if (activity.playRecord.playFlag == null || !activity.playRecord.seriesMap.containsKey(activity.playRecord.playFlag)) {
                        activity.playRecord.playFlag = (String) activity.playRecord.seriesMap.keySet().toArray()[0];
                    }

                    // Marks exactly the flag whose name equals playFlag as selected and clears all
                    // others.
                    ArrayList<VodInfo.VodSeriesFlag> seriesFlags = activity.playRecord.seriesFlags;
                    if (seriesFlags != null) {
                        for (int i3 = 0; i3 < seriesFlags.size(); i3++) {
                            VodInfo.VodSeriesFlag seriesFlag = seriesFlags.get(i3);
                            if (seriesFlag.name.equals(activity.playRecord.playFlag)) {
                                seriesFlag.selected = true;
                            } else {
                                seriesFlag.selected = false;
                            }
                        }
                    }
                    activity.updateSeriesSelection();

                    // Only the first play group (ai 0) starts the ad or report flow from here.
                    if (ai == 0) {
                        activity.loadRewardAd();
                    }

                    activity.playerContainer.setVisibility(View.VISIBLE);
                    // The height sent with event 12 is 60% of the screen height; a 2000 px screen
                    // gives 1200.
                    int measuredHeight = (int) (ClipboardUtil.getScreenHeight(activity) * 0.6);
                    EventBus.getDefault().post(new EventMessage(12, measuredHeight));
                }
                // The index is copied into vod before setupPager so the fragments built from it
                // see the restored episode.
                activity.vod.playIndex = activity.playRecord.playIndex;
                activity.setupPager(activity.vod);
                try {
                    // A missing line throws NullPointerException and a bad index throws
                    // IndexOutOfBoundsException; both are caught and leave playNote empty.
                    VodInfo.VodEpisode vodSeries = activity.playRecord.seriesMap.get(activity.playRecord.playFlag).get(activity.playRecord.playIndex);
                    activity.playRecord.playNote = vodSeries.name;
                    activity.playRecord.playUrl = vodSeries.url;
                    activity.playRecord.time = System.currentTimeMillis();
                } catch (Throwable tr) {
                    activity.playRecord.playNote = "";
                }
                // The download icon appears only when an episode URL was found, while the no-ad
                // icon is shown either way.
                if (!TextUtils.isEmpty(activity.playRecord.playUrl)) {
                    activity.downloadView.setVisibility(View.VISIBLE);
                }
                activity.noAdView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless playRecord, its seriesMap and playFlag are set and the current line has
     * at least one episode.
     */
    public static void startPlayback(CupDetailActivity instance) {
        if (instance.playRecord != null) {
            if (instance.playRecord.seriesMap != null) {
                if (instance.playRecord.playFlag != null) {
                    List<VodInfo.VodEpisode> vodSeries = instance.playRecord.seriesMap.get(instance.playRecord.playFlag);
                    if (vodSeries == null || vodSeries.size() == 0) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // History is written before playback is handed to the fragment.
                    instance.saveHistory(instance.playRecord);
                    // The source key is always null, so the clients lookup below looks for a null
                    // key, which LinkedHashMap allows; the link is that entry or null.
                    bundle.putString("sourceKey", null);
                    App.instance.vodInfo = instance.playRecord;
                    // Copies the record once by Java serialization, which needs VodInfo and its
                    // fields to be Serializable; if copying fails, cachedRecord stays null and
                    // App.instance.vodInfo stays the live playRecord.
                    if (instance.cachedRecord == null) {
                        // 通过序列化复制一份播放记录
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            ObjectOutputStream oos = new ObjectOutputStream(bos);
                            oos.writeObject(instance.playRecord);
                            oos.flush();
                            oos.close();
                            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
                            instance.cachedRecord = (VodInfo) ois.readObject();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    // Only these four fields are refreshed on the copy; seriesMap is assigned by
                    // reference, so both records share one map.
                    if (instance.cachedRecord != null) {
                        instance.cachedRecord.playerCfg = instance.playRecord.playerCfg;
                        instance.cachedRecord.playFlag = instance.playRecord.playFlag;
                        instance.cachedRecord.playIndex = instance.playRecord.playIndex;
                        instance.cachedRecord.seriesMap = instance.playRecord.seriesMap;
                        VodInfo record = instance.cachedRecord;
                        App.instance.vodInfo = record;
                    }
                    PlayFragment playFragment = instance.playFragment;
                    playFragment.vodInfo = App.instance.vodInfo;
                    playFragment.sourceKey = bundle.getString("sourceKey");
                    ApiClientHolder apiClientHolder = ApiClientHolder.getInstance();
                    String sourceKey = playFragment.sourceKey;
                    LinkedHashMap<String, DownloadLink> linkedHashMap = apiClientHolder.clients;
                    playFragment.sourceLink = linkedHashMap.containsKey(sourceKey) ? linkedHashMap.get(sourceKey) : null;
                    try {
                        // A null, empty or malformed playerCfg makes the constructor throw, and
                        // the fallback is an empty config.
                        playFragment.playerConfig = new JSONObject(playFragment.vodInfo.playerCfg);
                    } catch (Throwable th) {
                        playFragment.playerConfig = new JSONObject();
                    }
                    try {
                        // Each missing key is filled from a stored preference (play_type,
                        // play_render, ijk_codec, play_scale) or a constant, and keys already
                        // present are kept; any error leaves the config partly filled.
                        if (!playFragment.playerConfig.has("pl")) {
                            playFragment.playerConfig.put("pl", Hawk.get("play_type", Integer.valueOf(1)).intValue());
                        }
                        if (!playFragment.playerConfig.has("pr")) {
                            playFragment.playerConfig.put("pr", Hawk.get("play_render", 0));
                        }
                        if (!playFragment.playerConfig.has("ijk")) {
                            playFragment.playerConfig.put("ijk", Hawk.get("ijk_codec", ""));
                        }
                        if (!playFragment.playerConfig.has("sc")) {
                            playFragment.playerConfig.put("sc", Hawk.get("play_scale", 0));
                        }
                        if (!playFragment.playerConfig.has("sp")) {
                            playFragment.playerConfig.put("sp", 1.0);
                        }
                        if (!playFragment.playerConfig.has("st")) {
                            playFragment.playerConfig.put("st", 0);
                        }
                        if (!playFragment.playerConfig.has("et")) {
                            playFragment.playerConfig.put("et", 0);
                        }
                    } catch (Throwable th) {
                    }
                    playFragment.controller.setPlayerConfig(playFragment.playerConfig);
                    InitResponse initResponse = AppUtils.configHolder;
                    // With no app config loaded, the video view is released before startPlay is
                    // called.
                    if (initResponse == null) {
                        playFragment.videoView.release();
                    }
                    playFragment.startPlay();
                }
            }
        }
    }

    /**
     * Sends an unlock request for the current episode. The id joins the vod id and episode index
     * with "_", for example "123_4". The common params plus this id are serialized to JSON,
     * encrypted and sent as the single "data" field, and a failure posts null to
     * fallbackResultData.
     */
    public static void unlockVodAd(CupDetailActivity activity) {
        int playIndex = activity.playRecord.playIndex;
        String unlockId = activity.vod.getVodId() + "_" + playIndex;
        SourceViewModel sourceViewModel = activity.viewModel;
        try {
            String url = k_2.apiBase() + "/api/app/advUnlockVod";
            HashMap map = SourceViewModel.commonParams();
            map.put("id", unlockId);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedDataCallback(sourceViewModel, 7));
        } catch (Exception e) {
            e.printStackTrace();
            sourceViewModel.fallbackResultData.postValue(null);
        }
    }

    public static void rewardDownloadAd(CupDetailActivity activity) {
        // With a reward download count of 0 or less, the request is not sent and no value is
        // posted.
        if (AppUtils.rewardDownNumber > 0) {
            SourceViewModel sourceViewModel = activity.viewModel;
            try {
                String url = k_2.apiBase() + "/api/app/advRewardDown";
                HashMap map = SourceViewModel.commonParams();
                // The body holds only the common params, encrypted as JSON; a failure posts null
                // to rewardDownData.
                String data = CryptoUtil.encrypt(new Gson().toJson(map));
                ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new DownloadCallback(sourceViewModel, 8));
            } catch (Exception e) {
                e.printStackTrace();
                sourceViewModel.rewardDownData.postValue(null);
            }
        }
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Refreshes the episode name, URL and time on vodInfo, upserts its history row, posts event 1,
     * shows the download icon when a URL exists and moves the id to the front of a comma-separated
     * recent-ids list.
     */
    public final void saveHistory(VodInfo vodInfo) {
        try {
            VodInfo.VodEpisode vodSeries = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex);
            vodInfo.playNote = vodSeries.name;
            vodInfo.playUrl = vodSeries.url;
            vodInfo.time = System.currentTimeMillis();
        } catch (Throwable th) {
            vodInfo.playNote = "";
        }
        // Looks up the row by vod id so an existing row is updated instead of duplicated; the JSON
        // leaves out fields matched by RecordStore's exclusion strategy.
        HistoryEntity history = AppDatabase.getInstance().historyDao().findById(vodInfo.id);
        if (history == null) {
            history = new HistoryEntity();
        }
        history.vodId = vodInfo.id;
        history.updateTime = System.currentTimeMillis();
        history.dataJson = new GsonBuilder().addSerializationExclusionStrategy(RecordStore.exclusionStrategy).create().toJson(vodInfo);
        AppDatabase.getInstance().historyDao().save(history);
        EventBus.getDefault().post(new EventMessage(1));

        if (!TextUtils.isEmpty(vodInfo.playUrl)) {
            downloadView.setVisibility(View.VISIBLE);
        }

        String joined = "";
        // Commas are stripped so the id cannot break the comma-separated list.
        String vodId = vodInfo.id.replace(",", "");
        String _history = (String) ActivityStack.getValue("", "cup_look_vod_history");
        if (!TextUtils.isEmpty(_history)) {
            String[] split = _history.split(",");
            ArrayList<String> insertData = new ArrayList<>(Arrays.asList(split));

            // If this id is already first, the list is left unchanged and nothing is written.
            if (insertData.indexOf(vodInfo.id) == 0) {
                return;
            }

            // An id already in the list is removed so it can be moved to the front; a new id drops
            // the tenth entry once ten exist, so "a,...,j" plus "k" becomes "k,a,...,i".
            if (insertData.contains(vodId)) {
                try {
                    insertData.remove(vodId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (insertData.size() > 9) {
                    insertData.remove(9);
                }
            }

            if (insertData.size() > 0) {
                for (int i = 0; i < insertData.size(); i++) {
                    joined = joined + "," + insertData.get(i);
                }
            }
            // With stored "a,b" and id "c", joined is ",a,b" and the saved value is "c,a,b"; with
            // nothing stored, the id alone is saved.
            vodId = vodId + joined;
        }
        ActivityStack.putValue(vodId, "cup_look_vod_history");
    }

    /**
     * Reports that the current episode was watched, using the same "vodId_index" id as unlockVodAd
     * plus the current lineKey as "player"; a failure posts null to apiResultData.
     */
    public final void reportLook() {
        int playIndex = playRecord.playIndex;
        String lookId = vod.getVodId() + "_" + playIndex;
        SourceViewModel sourceViewModel = viewModel;
        String player = lineKey;
        try {
            String url = k_2.apiBase() + "/api/app/lookVod";
            HashMap map = SourceViewModel.commonParams();
            map.put("id", lookId);
            map.put("player", player);
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new TypedDataCallback(sourceViewModel, 5));
        } catch (Exception e) {
            e.printStackTrace();
            sourceViewModel.apiResultData.postValue(null);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateSeriesSelection() {
        try {
            if (playRecord == null) {
                return;
            }
            if (playRecord.seriesMap == null) {
                return;
            }
            List<VodInfo.VodEpisode> series = playRecord.seriesMap.get(playRecord.playFlag);
            if (series == null) {
                return;
            }
            if (series.size() <= playRecord.playIndex) {
                playRecord.playIndex = 0;
            }
            // 没有已选中的剧集时选中当前集
            boolean hasSelected = false;
            for (int i1 = 0; i1 < series.size(); i1++) {
                if (series.get(i1).selected) {
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                series.get(playRecord.playIndex).selected = true;
            }
            /// 根据内容计算长短
            int space = 16 * 2;
            Paint paint = new Paint();
            Rect rect = new Rect();
            int lastLen = 1;
            for (int i = 0; i < series.size(); i++) {
                String name = series.get(i).name;
                paint.getTextBounds(name, 0, name.length(), rect);
                if (lastLen < rect.width()) {
                    lastLen = rect.width();
                }
            }
            lastLen = lastLen + space;
            @SuppressWarnings("deprecation")
            int lineSize = getWindowManager().getDefaultDisplay().getWidth() / 3 / lastLen;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips the ad and only calls reportLook while the stored no-ad deadline, in milliseconds, is
     * still in the future, or when no ad config is loaded.
     */
    public final void loadRewardAd() {
        long l = (long) (Long) ActivityStack.getValue(0L, "deadline_reward_no_ad");
        if (l > System.currentTimeMillis()) {
            reportLook();
            return;
        }
        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse == null) {
            reportLook();
            return;
        }
        InitResponse.AdConfig advConfig = initResponse.getAdvConfig();
        if (advConfig == null) {
            reportLook();
            return;
        }

        // The patch layout is shown before the ad config is checked, so it stays visible even when
        // that config is missing and reportLook runs.
        patchAdLayout.setVisibility(View.VISIBLE);

        InitResponse.AdConfig.GdtConfig gdt = advConfig.getGdt();
        if (gdt == null) {
            reportLook();
        } else {
            // Only in this ad branch is reportLook not called here; DetailAdCallback is given the
            // activity instead.
            adCountdown = WidgetUtils.parseIntSafe(gdt.getJumpTime());
            InitResponse.AdConfig.GdtConfig.AdSize advSize = gdt.getAdvSize();
            String id = gdt.getId();
            if (advSize != null) {
                WidgetUtils.parseIntSafe(advSize.getWidth());
                WidgetUtils.parseIntSafe(advSize.getHeight());
            }
            Context context = activity;
            RelativeLayout container = patchAdLayout;
            DetailAdCallback callback = new DetailAdCallback(this);
            if (context != null) {
                NativeAdHolder holder = new NativeAdHolder();
                holder.listener = new nativead.MediaListener(holder);
                holder.context = context;
                holder.container = container;
                // 屏幕宽度换算为 dp
                int width = (int) (context.getApplicationContext().getResources().getDisplayMetrics().widthPixels
                        / holder.context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F);
                holder.callback = callback;
                // A width of 0 is replaced by -1 before the ad size is built.
                int adWidth = width == 0 ? -1 : width;
                holder.expressAd = new NativeExpressAD(holder.context, new ADSize(adWidth, -2), id, new NativeAdListener(holder, callback));
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(0);
                builder.setAutoPlayMuted(true);
                builder.setDetailPageMuted(false);
                VideoOption option = builder.build();
                if (option != null) {
                    holder.expressAd.setVideoOption(option);
                }
                holder.expressAd.setMinVideoDuration(0);
                holder.expressAd.setMaxVideoDuration(0);
                // Requests one ad with the video options above; the listener and the callback
                // share the holder.
                holder.expressAd.loadAD(1);
            }
        }
    }

    /**
     * In landscape, back first returns to sensor portrait and relabels the orientation button; the
     * controller may then consume the same press, and only when it does not does the activity
     * close.
     */
    @Override
    public final void onBackPressed() {
        PlayFragment fragment = playFragment;
        int requestedOrientation = fragment.getActivity().getRequestedOrientation();
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            fragment.controller.orientationView.setText("竖屏");
        }
        if (fragment.controller.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Destroys the ad resources kept under "detail", stops any countdown and unregisters from
        // EventBus to match the register in init.
        super.onDestroy();
        AdSdkUtils.Holder.INSTANCE.destroy("detail");
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }
}
