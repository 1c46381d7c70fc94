/*
 * Static player helpers plus a player factory: EXO gives MyVideoView a new SubtitleMediaPlayer for
 * each player. play resets a view and sets its factory, render view and scale from the player
 * config before it starts the url. parseRequest and parseJson turn a play address and a parse
 * answer into what to load, sniff loads a page in a WebView and reports the first video request it
 * sees, and savedProgress reads a stored position. PARSE_POOL runs parse work one task at a time.
 */
package player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorvivo.tv.player.MyVideoView;
import com.lorvivo.tv.player.render.SurfaceRenderView;
import com.vellevo.app.cn.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Pattern;

import app.model.Subtitle;
import app.subtitle.SubtitleMediaPlayer;
import util.ActivityStack;
import util.KeyEncoder;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * The player code PlayFragment and CupDownloadVodPlayActivity share: the ExoPlayer factory, playing
 * an address with the player config, the parse request a play address asks for, sniffing a page
 * for its video address, the answer of a JSON parse address and the saved position.
 */
public final class PlayerHelper extends PlayerFactory<SubtitleMediaPlayer> {
    /**
     * One shared factory, handed to every view that plays with ExoPlayer.
     */
    public static final PlayerHelper EXO = new PlayerHelper();
    /** Runs the parse tasks (jsonExt / jsonExtMix) off the main thread. */
    public static final ExecutorService PARSE_POOL = Executors.newSingleThreadExecutor();
    /**
     * Matched against the url path only, so a query string doesn't hide the extension;
     * /v/index.M3U8 matches, while /v/index.m3u8.jpg doesn't, because of the $.
     */
    private static final Pattern VIDEO = Pattern.compile("\\.(m3u8|mp4|flv|mkv|avi|mov|m4v|ts)$", Pattern.CASE_INSENSITIVE);
    /**
     * The render view factory for the pr == 1 case of play.
     */
    private static final RenderViewFactory SURFACE = new RenderViewFactory() {
        @Override
        public IRenderView createRenderView(Context context) {
            return new SurfaceRenderView(context);
        }
    };

    public interface Callback {
    }

    @Override
    public SubtitleMediaPlayer createPlayer(Context context) {
        return new SubtitleMediaPlayer(context);
    }

    /**
     * Plays url in view with the config's player ("pl": 0 the system MediaPlayer, else ExoPlayer),
     * render view ("pr": 1 SurfaceView, else TextureView) and scale ("sc"); its position is saved
     * and restored under progressKey.
     */
    public static void play(MyVideoView view, JSONObject config, String url, Map<String, String> headers, String progressKey) {
        view.release();
        // A config without pl gives 1, ExoPlayer; one without pr gives 0, TextureView; one without
        // sc gives scale 0.
        view.setPlayerFactory(config.optInt("pl", 1) == 0 ? AndroidMediaPlayerFactory.create() : EXO);
        view.setRenderViewFactory(config.optInt("pr", 0) == 1 ? SURFACE : TextureRenderViewFactory.create());
        view.setScreenScaleType(config.optInt("sc", 0));
        view.progressKey = progressKey;
        // A null header map becomes an empty one, so setUrl always receives a map.
        view.setUrl(url, headers == null ? new HashMap<>() : headers);
        view.start();
    }

    /**
     * The parse a play address asks for: "json:" + prefix is a JSON parse address (type 1, stored in
     * sortIndex); any other prefix is put before the address and the page is sniffed (type 0).
     */
    public static Subtitle parseRequest(boolean useParse, String playUrl) {
        Subtitle parse = new Subtitle();
        parse.format = "";
        // With useParse set, or with no address, url is empty; otherwise the address is kept
        // unchanged and no prefix is added.
        parse.url = useParse || playUrl == null ? "" : playUrl;
        if (parse.url.startsWith("json:")) {
            parse.sortIndex = 1;
            parse.url = parse.url.substring(5);
        }
        return parse;
    }

    /** Loads url into a WebView and hands the first video address it requests, with its headers, to found on the main thread. */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView sniff(WebView webView, Context context, String url, String userAgent, BiConsumer<String, HashMap<String, String>> found) {
        // A WebView that is passed in is reused as it is; JavaScript is switched on only for a
        // WebView created here.
        if (webView == null) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        Handler main = new Handler(Looper.getMainLooper());
        webView.setWebViewClient(new WebViewClient() {
            // done belongs to this client, so each sniff call reports at most one address even
            // though the page keeps making requests.
            private boolean done;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (!done && uri.getPath() != null && VIDEO.matcher(uri.getPath()).find()) {
                    done = true;
                    // The headers are copied into a new map that the posted task keeps.
                    HashMap<String, String> headers = new HashMap<>(request.getRequestHeaders());
                    main.post(() -> found.accept(uri.toString(), headers));
                }
                // Returning null lets the WebView load every request itself, the video request
                // included.
                return null;
            }
        });
        webView.loadUrl(url);
        return webView;
    }

    /** Stops a sniffing WebView without destroying it. */
    public static void stopSniff(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            // Loading a blank page ends the sniffed page, and the WebView stays usable for another
            // sniff call.
            webView.loadUrl("about:blank");
        }
    }

    /**
     * The answer of a JSON parse address, {"url"} or {"data":{"url"}} with optional "user-agent"
     * and "referer", as {"url", "header"}; a "//" address gets https.
     */
    public static JSONObject parseJson(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        JSONObject data = json.optJSONObject("data");
        String url = (data != null && data.has("url") ? data : json).getString("url");
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        JSONObject header = new JSONObject();
        // user-agent and referer are read only from the top level, even when the url came from
        // data; blank values are left out of header.
        String userAgent = json.optString("user-agent").trim();
        if (!userAgent.isEmpty()) header.put("User-Agent", userAgent);
        String referer = json.optString("referer").trim();
        if (!referer.isEmpty()) header.put("Referer", referer);
        return new JSONObject().put("url", url).put("header", header);
    }

    /** Shows the tip layer of play_fragment: a message, a spinner while loading, and its buttons on an error. */
    public static void setTip(View overlay, String msg, boolean loading, boolean error) {
        // The layer is made visible again on every call, so one message simply replaces the last.
        overlay.setVisibility(View.VISIBLE);
        ((TextView) overlay.findViewById(R.id.tipText)).setText(msg);
        overlay.findViewById(R.id.tipProgress).setVisibility(loading ? View.VISIBLE : View.GONE);
        overlay.findViewById(R.id.tipActions).setVisibility(error ? View.VISIBLE : View.GONE);
    }

    /** The position saved under key (ms), and at least the config's skipped opening ("st", s). */
    public static long savedProgress(String key, JSONObject config) {
        // Reads the position stored under the encoded key, with 0 as the default; the cast needs a
        // Long to come back.
        long position = (Long) ActivityStack.get(0L, KeyEncoder.encode(key));
        // Example: a saved 5000 ms with st 30 gives 30000, so playback starts past the opening;
        // with no config, only the saved value counts.
        return Math.max(position, config == null ? 0 : config.optInt("st", 0) * 1000L);
    }
}
