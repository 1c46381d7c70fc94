/*
 * Drives playback on the detail screen from vodInfo, the chosen flag and index, and a view model
 * shared with the host activity. Each start releases the old player, asks for play info under a
 * key built from id, flag and index, and then the observers registered in initView carry on.
 * Resolving an address goes through doParse; its sniff branch keeps one WebView in sniffer and
 * arms a 20-second timeout on handler. View work goes through runOnUi, so callbacks from the parse
 * pool or the network can come in from any thread, and the staged subtitle and progress keys only
 * become active in playUrl.
 */
package com.lorvivo.tv.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.player.MyVideoView;
import com.lorvivo.tv.player.controller.VodControllerOriginal;
import com.lorvivo.tv.subtitle.widget.SimpleSubtitleView;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.callback.FragmentDataObserver;
import app.callback.FragmentDataObserver2;
import app.callback.HideViewClickListener;
import app.callback.OpenInBrowserClickListener;
import app.callback.ParseResultCallback;
import app.callback.ParseUrlTask;
import app.callback.ParseUrlTask2;
import app.callback.PlayControllerListener;
import app.callback.PlayerErrorHandler;
import app.listeners.PlayProgressStore;
import app.model.DownloadLink;
import app.model.Subtitle;
import app.model.VodInfo;
import player.PlayerHelper;
import request.GetRequest;
import u2.EventMessage;

/**
 * The player of the detail screen. startPlay asks the view model for the play info of vodInfo's
 * episode; FragmentDataObserver then plays the address or parses it first (doParse: a JSON parse
 * address, the jsonExt / jsonExtMix tasks, or sniffing the page in a WebView). Positions are saved
 * per episode through PlayProgressStore; errors show in the tip layer after one automatic retry.
 */
public class PlayFragment extends BaseLazyFragment {
    /** The views the listeners reach through the fragment's binding. */
    public static final class Binding {
        /**
         * Set in initView to the controller's own subtitle view.
         */
        public SimpleSubtitleView subtitleView;
    }

    public MyVideoView videoView;
    public VodControllerOriginal controller;
    public final Binding binding = new Binding();
    public View overlayView;
    /**
     * Main-looper handler that carries runOnUi's posted work and the sniff timeout message 100,
     * which PlayerErrorHandler handles.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new PlayerErrorHandler(this));
    public SourceViewModel sourceViewModel;
    /**
     * One object shared by the controller, PlayerHelper.play and getSavedProgress; it starts
     * empty.
     */
    public JSONObject playerConfig = new JSONObject();
    public VodInfo vodInfo;
    public String sourceKey;
    public DownloadLink sourceLink;
    public HashMap<String, String> headers;
    public String userAgent;
    public String subtitle;
    public String subtitlePath;
    public String subtitleKey;
    public String playKey;
    public String progressKey;
    public String historyKey;
    public String playFlag;
    public String webUrl;
    public String currentUrl;
    public String playUrl;
    /**
     * Failures since playback last reached STATE_PLAYING; showError retries only while it is 0.
     */
    public int retryCount;
    /**
     * The sniffing WebView: null until the first sniff, then passed back to PlayerHelper.sniff on
     * every later call and destroyed only in onDestroy.
     */
    private WebView sniffer;

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment;
    }

    @Override
    public void initView() {
        videoView = (MyVideoView) findViewById(R.id.videoView);
        overlayView = findViewById(R.id.overlayView);
        findViewById(R.id.tipClose).setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.tipBrowser).setOnClickListener(new OpenInBrowserClickListener(this));
        controller = new VodControllerOriginal(mContext);
        controller.setListener(new PlayControllerListener(this));
        controller.setPlayerConfig(playerConfig);
        binding.subtitleView = controller.subtitleView;
        videoView.setVideoController(controller);
        videoView.setProgressManager(new PlayProgressStore(this, 1));
        videoView.addOnStateChangeListener(new MyVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Reaching playback clears the counter, so each later failure gets its own
                // automatic retry.
                if (playState == MyVideoView.STATE_PLAYING) retryCount = 0;
            }
        });
        // Scoped to the activity, so the detail screen and this fragment share one
        // SourceViewModel; the observers follow the view's lifecycle and stop when the view is
        // destroyed.
        sourceViewModel = new ViewModelProvider(requireActivity()).get(SourceViewModel.class);
        sourceViewModel.playInfo.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 1));
        sourceViewModel.initData.observe(getViewLifecycleOwner(), new FragmentDataObserver2(this, 2));
    }

    /** Plays vodInfo's current episode (playFlag, playIndex) from the start of the play flow. */
    public void startPlay() {
        // Each guard ends the call silently: no vodInfo, no list for the flag, an index past the
        // end (e.g. playIndex 5 with 5 episodes), or no view yet.
        List<VodInfo.VodEpisode> episodes = vodInfo == null || vodInfo.seriesMap == null ? null : vodInfo.seriesMap.get(vodInfo.playFlag);
        if (episodes == null || vodInfo.playIndex >= episodes.size() || videoView == null) return;
        VodInfo.VodEpisode episode = episodes.get(vodInfo.playIndex);
        // Tells event-bus subscribers which episode index is starting, before any request is made.
        EventBus.getDefault().post(new EventMessage(0, vodInfo.playIndex));
        releasePlayer();
        setTip("正在获取播放信息", true, false);
        // e.g. id 42, flag "hd", index 3 give key "42_hd_3" and subtitle key "42_hd_3_subt", so
        // each episode has its own key.
        String key = vodInfo.id + "_" + vodInfo.playFlag + "_" + vodInfo.playIndex;
        sourceViewModel.postPlayInfo(vodInfo.playFlag, key, episode.url, key + "_subt");
    }

    public void startPlay(String url, HashMap<String, String> headers) {
        // Another name for playUrl; it behaves exactly like it.
        playUrl(url, headers);
    }

    /** Plays url with headers (and userAgent); may be called off the main thread. */
    public void playUrl(String url, HashMap<String, String> headers) {
        // May be called from parse or network threads; runOnUi moves the work to the main thread.
        runOnUi(() -> {
            stopLoading();
            // Cancels the sniff timeout, so an address that was found is not later reported as
            // failed.
            handler.removeMessages(100);
            overlayView.setVisibility(View.GONE);
            subtitlePath = subtitle;
            playKey = subtitleKey;
            historyKey = progressKey;
            // Works on a copy, so the caller's map stays unchanged; null headers become an empty
            // map.
            HashMap<String, String> sent = headers == null ? new HashMap<>() : new HashMap<>(headers);
            if (userAgent != null) {
                // userAgent replaces a User-Agent header of any letter case, e.g. "user-agent: A"
                // becomes "User-Agent: B" when userAgent is "B".
                sent.keySet().removeIf(name -> name.equalsIgnoreCase("User-Agent"));
                sent.put("User-Agent", userAgent);
            }
            // Plays with progressKey, which historyKey was just copied from.
            PlayerHelper.play(videoView, playerConfig, url, sent, progressKey);
        });
    }

    /**
     * Resolves url before playing: useParse means the flag's own parse, else playUrl is a prefix
     * ("json:" a JSON parse address, any other a page to sniff).
     */
    public static void doParse(PlayFragment fragment, String flag, boolean useParse, String playUrl, String url) {
        // All four fields get the address being resolved, for the callbacks and listeners that
        // read them later.
        fragment.playFlag = flag;
        fragment.webUrl = url;
        fragment.currentUrl = url;
        fragment.playUrl = url;
        // Stops a sniff still running from an earlier attempt.
        fragment.stopLoading();
        // parseRequest turns useParse and playUrl into a way: sortIndex selects the branch, url is
        // the prefix put before the address.
        Subtitle parse = PlayerHelper.parseRequest(useParse, playUrl);
        switch (parse.sortIndex) {
            case 1:
                fragment.setTip("正在解析播放地址", true, false);
                // Requests the prefix with the address appended, e.g. prefix P and url u give Pu;
                // the body goes to ParseResultCallback.
                new GetRequest<String>(parse.url + url).tag(fragment).execute(new ParseResultCallback(fragment));
                break;
            case 2:
                fragment.setTip("正在解析播放地址", true, false);
                // Cases 2 and 3 run on the shared PARSE_POOL, off the main thread, each with the
                // parse settings and a new empty map.
                PlayerHelper.PARSE_POOL.execute(new ParseUrlTask(fragment, parse, new LinkedHashMap()));
                break;
            case 3:
                fragment.setTip("正在解析播放地址", true, false);
                PlayerHelper.PARSE_POOL.execute(new ParseUrlTask2(fragment, parse, "", new LinkedHashMap()));
                break;
            default:
                // Any other way sniffs the page made by joining the prefix and the address.
                fragment.loadParseUrl(parse.url + url);
        }
    }

    /** Sniffs the page url for its video address, failing after 20 s (handler message 100). */
    public void loadParseUrl(String url) {
        runOnUi(() -> {
            stopLoading();
            setTip("正在嗅探播放地址", true, false);
            // Removing a pending timeout first keeps one timer, so a new sniff within 20 s
            // restarts the count.
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 20000L);
            startSniff(url);
        });
    }

    public void startSniff(String url) {
        // Keeps the returned WebView for the next call; each address found is forwarded with its
        // headers to playUrl.
        sniffer = PlayerHelper.sniff(sniffer, mContext, url, userAgent, (found, foundHeaders) -> playUrl(found, foundHeaders));
    }

    public void stopLoading() {
        // Only stops the sniffing WebView; it stays in sniffer for reuse.
        PlayerHelper.stopSniff(sniffer);
    }

    public JSONObject parseResponse(String body) throws JSONException {
        return PlayerHelper.parseJson(body);
    }

    public long getSavedProgress(String key) {
        // Reads the position stored under key, with playerConfig passed along.
        return PlayerHelper.savedProgress(key, playerConfig);
    }

    public void releasePlayer() {
        stopLoading();
        // Null-checked because onDestroy also calls this, and the view may not exist.
        if (videoView != null) videoView.release();
    }

    public void setTip(String msg, boolean loading, boolean error) {
        // Goes through runOnUi, so background parse threads may call it.
        runOnUi(() -> PlayerHelper.setTip(overlayView, msg, loading, error));
    }

    /** Retries the episode once; then shows msg as a toast (finish) or in the tip layer. */
    public void showError(String msg, boolean finish) {
        runOnUi(() -> {
            // First failure with retryCount 0 sets it to 1 and calls startPlay() again, which can
            // itself return silently if the episode is gone; a second failure before playback
            // shows msg.
            if (retryCount < 1) {
                retryCount++;
                startPlay();
            } else if (finish) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            } else {
                setTip(msg, false, true);
            }
        });
    }

    /**
     * Goes through the retry in showError.
     */
    public void showMessage(String msg, boolean finish) {
        showError(msg, finish);
    }

    private void runOnUi(Runnable runnable) {
        // On the main thread the work runs inline, so calls keep their order; from other threads
        // it is posted to handler, which onDestroy clears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView is null when the view was never created.
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    @Override
    public void onDestroy() {
        // Posted work and the timeout are dropped first, then the player is released and the sniff
        // stopped before the WebView is destroyed.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (sniffer != null) sniffer.destroy();
        super.onDestroy();
    }
}
