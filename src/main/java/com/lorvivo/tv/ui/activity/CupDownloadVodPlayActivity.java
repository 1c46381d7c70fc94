/*
 * Plays one address full screen by wrapping it in a one-episode VodInfo under the flag "local" and
 * sending it through the view model's play-info request, so a downloaded file takes the same path
 * as an online episode. Answers come back through the two observers registered in init. From there
 * an address is either played at once through startPlay or resolved first in handleParse, by a
 * parse request, a pooled parse task, or a WebView sniff that must report within 20 seconds. All
 * view work is moved onto the UI thread, so parse callbacks may call in from any thread.
 */
package com.lorvivo.tv.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.player.MyVideoView;
import com.lorvivo.tv.player.controller.VodControllerOriginal;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.XWalkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.ActivityResultObserver;
import app.listeners.ActivityStateObserver;
import app.listeners.DownloadVodParseCallback;
import app.listeners.ExecuteRunnable;
import app.listeners.HideViewClickListener;
import app.listeners.OpenInBrowserClickListener;
import app.listeners.PlayErrorHandlerCallback;
import app.listeners.PlayProgressStore;
import app.listeners.PlayerEventListener;
import app.listeners.VodParseTask;
import app.listeners.WebViewReleaseTask;
import app.model.Subtitle;
import app.model.VodInfo;
import player.PlayerHelper;
import request.GetRequest;

/**
 * Full-screen player for a downloaded episode or a direct address (extras "url" and "title"). It
 * goes through the same play flow as PlayFragment: the view model's play info, then playing or
 * parsing (handleParse), with the position saved per address and errors shown after one retry.
 */
public class CupDownloadVodPlayActivity extends BaseActivity {
    public static int playFlag;

    public MyVideoView videoView;
    public VodControllerOriginal controller;
    public View overlayLayout;
    public WebView webView;
    public XWalkView xWalkView;
    /**
     * Runs on the main looper, so delayed message 100 (the sniff timeout armed in playDirect) is
     * handled there by PlayErrorHandlerCallback; startPlay and onDestroy remove it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new PlayErrorHandlerCallback(this));
    public SourceViewModel viewModel;
    public VodInfo vodInfo;
    /**
     * One object handed to the controller, PlayerHelper.play and getSavedProgress, so all three
     * see the same settings; it starts empty.
     */
    public JSONObject playData = new JSONObject();
    public HashMap<String, String> headers;
    public String userAgent;
    /**
     * subtitle, subtKey and proKey hold values for the next playback; startPlay copies them into
     * subtitlePath, subtitleCacheKey and progressKey only when playback actually starts.
     */
    public String subtitle;
    public String subtitlePath;
    public String subtKey;
    public String subtitleCacheKey;
    public String proKey;
    public String progressKey;
    public String parseFlag;
    public String webUrl;
    public String sign;
    public String playUrl;
    /**
     * Failed attempts since playback last reached STATE_PLAYING; showError retries only while it
     * is 0.
     */
    public int retryCount;
    /**
     * Length read when the player reached STATE_PREPARED; it keeps its last value until the next
     * prepare.
     */
    public long duration;

    @Override
    public int getLayoutId() {
        return R.layout.play_fragment;
    }

    @Override
    public void init() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        vodInfo = new VodInfo();
        vodInfo.name = title;
        // play() looks the episode up again through playFlag and playIndex, so the list must be
        // stored under this same flag.
        vodInfo.playFlag = "local";
        vodInfo.seriesMap = new LinkedHashMap<>();
        List<VodInfo.VodEpisode> episodes = new ArrayList<>();
        episodes.add(new VodInfo.VodEpisode(vodInfo.playFlag, url, title, url));
        vodInfo.seriesMap.put(vodInfo.playFlag, episodes);
        videoView = findViewById(R.id.videoView);
        overlayLayout = findViewById(R.id.overlayView);
        findViewById(R.id.tipClose).setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.tipBrowser).setOnClickListener(new OpenInBrowserClickListener(this));
        controller = new VodControllerOriginal(this);
        controller.setListener(new PlayerEventListener(this));
        controller.setPlayerConfig(playData);
        videoView.setVideoController(controller);
        videoView.setProgressManager(new PlayProgressStore(this, 0));
        videoView.addOnStateChangeListener(new MyVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == MyVideoView.STATE_PREPARED) duration = videoView.getDuration();
                // Reaching playback clears the counter, so each later failure gets its own
                // automatic retry.
                if (playState == MyVideoView.STATE_PLAYING) retryCount = 0;
            }
        });
        // Scoped to this activity, so the view model outlives configuration changes of the screen.
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.playInfo.observe(this, new ActivityResultObserver(this, 3));
        viewModel.initData.observe(this, new ActivityStateObserver(this, 2));
        // Starts at once, because the single episode was built just above.
        play();
    }

    /** Plays vodInfo's episode from the start of the play flow. */
    public void play() {
        // The list under "local" holds exactly the one episode added in init.
        VodInfo.VodEpisode episode = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex);
        // Drops any running sniff and the current playback before asking again, so nothing from
        // the old attempt keeps running alongside the new one.
        stopParse();
        videoView.release();
        setTip("正在获取播放信息", true, false);
        // The address itself is passed as the request key, and with "_subt" appended as the
        // subtitle key: e.g. "/sdcard/a.mp4" gives "/sdcard/a.mp4" and "/sdcard/a.mp4_subt".
        viewModel.postPlayInfo(vodInfo.playFlag, episode.url, episode.url, episode.url + "_subt");
    }

    public void onConfigEmpty() {
        // Restarts the whole flow from the play-info request.
        play();
    }

    /** Plays url with headers (and userAgent); may be called off the main thread. */
    public void startPlay(String url, HashMap<String, String> headers) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so callbacks from the
        // parse pool or the network can call this.
        runOnUiThread(() -> {
            stopParse();
            // Cancels the 20-second sniff timeout, so a sniff that has found an address is not
            // later reported as failed.
            handler.removeMessages(100);
            overlayLayout.setVisibility(View.GONE);
            subtitlePath = subtitle;
            subtitleCacheKey = subtKey;
            progressKey = proKey;
            // Works on a copy, so the caller's map is never changed; null headers become an empty
            // map.
            HashMap<String, String> sent = headers == null ? new HashMap<>() : new HashMap<>(headers);
            if (userAgent != null) {
                // userAgent replaces a User-Agent of any letter case:
                // {"user-agent":"A","Referer":"r"} with userAgent "B" becomes
                // {"Referer":"r","User-Agent":"B"}.
                sent.keySet().removeIf(name -> name.equalsIgnoreCase("User-Agent"));
                sent.put("User-Agent", userAgent);
            }
            // progressKey was just taken from proKey, so the position is stored under the key of
            // this playback.
            PlayerHelper.play(videoView, playData, url, sent, progressKey);
        });
    }

    /**
     * playUrl and playVideo are further names for startPlay and behave exactly like it.
     */
    public void playUrl(String url, HashMap<String, String> headers) {
        startPlay(url, headers);
    }

    public void playVideo(String url, HashMap<String, String> headers) {
        startPlay(url, headers);
    }

    /** Resolves url before playing, as PlayFragment.doParse does. */
    public static void handleParse(CupDownloadVodPlayActivity activity, String flag, boolean useParse, String playUrl, String url) {
        // All four fields get the address being resolved, for the callbacks and listeners that
        // read them later.
        activity.parseFlag = flag;
        activity.webUrl = url;
        activity.sign = url;
        activity.playUrl = url;
        // Stops a sniff still running from an earlier attempt before a new way is chosen.
        activity.stopParse();
        // parseRequest picks the way from useParse and playUrl; its sortIndex selects the branch,
        // and its url is the prefix put before the address.
        Subtitle parse = PlayerHelper.parseRequest(useParse, playUrl);
        switch (parse.sortIndex) {
            case 1:
                activity.setTip("正在解析播放地址", true, false);
                // Requests the prefix with the address appended, e.g. prefix P and url u give Pu;
                // the answer goes to DownloadVodParseCallback.
                new GetRequest<String>(parse.url + url).tag(activity).execute(new DownloadVodParseCallback(activity));
                break;
            case 2:
                activity.setTip("正在解析播放地址", true, false);
                // Cases 2 and 3 run their parse tasks on the shared PARSE_POOL, off the UI thread,
                // each with the parse settings and a new empty map.
                PlayerHelper.PARSE_POOL.execute(new ExecuteRunnable(activity, parse, new LinkedHashMap()));
                break;
            case 3:
                activity.setTip("正在解析播放地址", true, false);
                PlayerHelper.PARSE_POOL.execute(new VodParseTask(activity, parse, "", new LinkedHashMap()));
                break;
            default:
                // Any other way is a sniff of the page made by joining the prefix and the address.
                activity.playDirect(parse.url + url);
        }
    }

    /** Sniffs the page url for its video address, failing after 20 s (handler message 100). */
    public void playDirect(String url) {
        runOnUiThread(() -> {
            stopParse();
            setTip("正在嗅探播放地址", true, false);
            handler.removeMessages(100);
            // Removing a pending timeout first keeps one timer, so a second sniff within 20 s
            // restarts the count instead of the first timer firing.
            handler.sendEmptyMessageDelayed(100, 20000L);
            loadWebUrl(url);
        });
    }

    public void loadWebUrl(String url) {
        // sniff gets the previous WebView and returns the one to keep for the next call; each
        // address it finds goes to startPlay with its headers.
        webView = PlayerHelper.sniff(webView, this, url, userAgent, this::startPlay);
    }

    public void stopParse() {
        // Posts the release with false; onDestroy runs the same task with true, directly.
        runOnUiThread(new WebViewReleaseTask(this, false));
    }

    public void dismissLoading() {
        // Leaves nothing loading: no sniff and no player.
        stopParse();
        videoView.release();
    }

    public JSONObject parseJson(String body) throws JSONException {
        return PlayerHelper.parseJson(body);
    }

    public long getSavedProgress(String key) {
        // Reads the position stored under key, with playData passed along.
        return PlayerHelper.savedProgress(key, playData);
    }

    public void setTip(String msg, boolean loading, boolean error) {
        // Always goes through runOnUiThread, so background parse threads may call it.
        runOnUiThread(() -> PlayerHelper.setTip(overlayLayout, msg, loading, error));
    }

    /** Retries the episode once; then shows msg as a toast (finish) or in the tip layer. */
    public void showError(String msg, boolean finish) {
        runOnUiThread(() -> {
            // First failure with retryCount 0 sets it to 1 and calls play() again; a second
            // failure before playback starts shows msg; reaching STATE_PLAYING resets the count.
            if (retryCount < 1) {
                retryCount++;
                play();
            } else if (finish) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                setTip(msg, false, true);
            }
        });
    }

    /**
     * Shows msg as given, without the automatic retry.
     */
    public void showError(String msg, boolean loading, boolean error) {
        setTip(msg, loading, error);
    }

    /**
     * showErrorMessage and showMessage both go through the retry in showError.
     */
    public void showErrorMessage(String msg, boolean finish) {
        showError(msg, finish);
    }

    public void showMessage(String msg, boolean finish) {
        showError(msg, finish);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onBackPressed() {
        // The controller gets the back key first; the activity closes only when the controller
        // does not consume it.
        if (!controller.onBackPressed()) super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pending timeouts and posted work are dropped first, so none runs against a released
        // player or WebView.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
        // Runs the release directly instead of posting it, so it finishes before super.onDestroy.
        new WebViewReleaseTask(this, true).run();
        super.onDestroy();
    }
}
