/*
 * Runnable that resolves a playable address for a source by calling jsonExtMix and acting on the
 * JSON it returns. A result without a url shows an error tip. A result whose parse value is not 1
 * is played directly, with optional headers. With parse equal to 1, the url is loaded in the
 * activity's web view for sniffing, and message 100 is re-armed 20 seconds ahead. The toast and
 * the sniffing steps are posted through runOnUiThread.
 */
package app.listeners;

import android.widget.Toast;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import api.ApiClientHolder;
import app.model.Subtitle;
import util.UrlUtils;

public final class VodParseTask implements Runnable {
    public final CupDownloadVodPlayActivity activity;
    public final Subtitle source;
    public final String url;
    /**
     * Extra request parameters, passed unchanged to jsonExtMix.
     */
    public final LinkedHashMap params;

    public VodParseTask(CupDownloadVodPlayActivity activity, Subtitle source1, String url1, LinkedHashMap linkedHashMap) {
        this.activity = activity;
        this.source = source1;
        this.url = url1;
        this.params = linkedHashMap;
    }

    @Override
    public final void run() {
        ApiClientHolder api = ApiClientHolder.getInstance();
        StringBuilder append = new StringBuilder();
        CupDownloadVodPlayActivity activity1 = this.activity;
        // The first argument is the activity's parseFlag followed by "111"; the source URL is
        // normalized before the call.
        JSONObject jsonExtMix = api.config.jsonExtMix(append.append(activity1.parseFlag).append("111").toString(), UrlUtils.normalizeUrl(this.source.url), this.url, this.params, activity1.webUrl);
        // A null result, a missing url key or an empty url all end in the error tip.
        if (jsonExtMix == null || !jsonExtMix.has("url") || jsonExtMix.optString("url").isEmpty()) {
            this.activity.setTip("解析错误", false, true);
        } else if (!jsonExtMix.has("parse") || jsonExtMix.optInt("parse", 0) != 1) {
            HashMap<String, String> header = null;
            // The headers map is created lazily, so it stays null when there is no header object
            // or the object is empty. A read error ends the loop and keeps any entries already
            // added.
            if (jsonExtMix.has("header")) {
                try {
                    JSONObject jSONObject = jsonExtMix.getJSONObject("header");
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (header == null) {
                            header = new HashMap<>();
                        }
                        header.put(next, jSONObject.getString(next));
                    }
                } catch (Throwable unused) {
                }
            }
            // The jxFrom value is shown as a short toast on the UI thread.
            if (jsonExtMix.has("jxFrom")) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        BaseActivity baseActivity = VodParseTask.this.activity;
                        Toast.makeText(baseActivity.activity, "解析来自:" + jsonExtMix.optString("jxFrom"), 0).show();
                    }
                });
            }
            // Plays the url with the headers map, which may be null.
            this.activity.playUrl(jsonExtMix.optString("url", ""), header);
        } else {
            if (jsonExtMix.has("ua")) {
                // The optional ua value is trimmed and kept as the activity's user agent before
                // the web load is posted.
                this.activity.userAgent = jsonExtMix.optString("ua").trim();
            }
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String s3 = UrlUtils.normalizeUrl(jsonExtMix.optString("url", ""));
                    VodParseTask task = VodParseTask.this;
                    task.activity.stopParse();
                    task.activity.setTip("正在嗅探播放地址", true, false);
                    // Removing any pending message 100 first leaves exactly one, due 20000 ms
                    // after this load starts.
                    task.activity.handler.removeMessages(100);
                    task.activity.handler.sendEmptyMessageDelayed(100, 20000L);
                    task.activity.loadWebUrl(s3);
                }
            });
        }
    }
}
