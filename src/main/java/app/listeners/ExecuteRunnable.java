/*
 * Resolves a play address in a task. The subtitle's url is normalized and passed, with the
 * parameter map and the host's sign, to the shared config's jsonExt, and the returned JSON decides
 * what the host activity does next. A non-empty url leads to playDirect or startPlay. A null
 * result, or a missing or empty url, leads to showError.
 */
package app.listeners;

import android.widget.Toast;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.model.Subtitle;
import api.ApiClientHolder;
import util.UrlUtils;

public final class ExecuteRunnable implements Runnable {
    public final CupDownloadVodPlayActivity activity;
    public final Subtitle subtitle;
    public final LinkedHashMap params;

    /**
     * 构造函数：注入宿主、外链解析参数与自定义参数映射。
     */
    public ExecuteRunnable(CupDownloadVodPlayActivity activity, Subtitle subtitle, LinkedHashMap params) {
        this.activity = activity;
        this.subtitle = subtitle;
        this.params = params;
    }

    @Override
    // 作用：通过 jsonExt 解析出播放地址，按 parse 标志再次解析或直接播放；解析失败时提示错误。
    public final void run() {
        ApiClientHolder apiClientHolder = ApiClientHolder.getInstance();
        String fomatUrl = UrlUtils.normalize(subtitle.url);
        CupDownloadVodPlayActivity context = activity;
        String sign = context.sign;
        JSONObject json = apiClientHolder.config.jsonExt(fomatUrl, params, sign);
        if (json != null && json.has("url")) {
            String url1 = json.optString("url");
            if (!url1.isEmpty()) {
                HashMap<String, String> headers = null;
                String key;
                String value;
                if (json.has("header")) {
                    try {
                        // Unlike the play payload handled by the result observer, header is read
                        // here as a nested JSON object. If reading fails partway, the entries
                        // gathered so far are still used.
                        JSONObject json1 = json.getJSONObject("header");
                        for (Iterator<String> keys = json1.keys(); keys.hasNext(); ) {
                            key = keys.next();
                            if (headers == null) {
                                headers = new HashMap<>();
                            }
                            value = json1.getString(key);
                            headers.put(key, value);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (json.has("jxFrom")) {
                    // The toast goes through runOnUiThread so that it appears on the main thread
                    // whichever thread runs this task.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            String jxfrom = "解析来自:" + json.optString("jxFrom");
                            Toast.makeText(activity.activity, jxfrom, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // With parse 1, the normalized url goes to playDirect and the headers are dropped.
                // Any other value, including an absent one, passes the raw url and the headers to
                // startPlay.
                if (json.optInt("parse", 0) == 1) {
                    activity.playDirect(UrlUtils.normalize(json.optString("url", "")));
                } else {
                    activity.startPlay(json.optString("url", ""), headers);
                }
            } else {
                activity.showError("解析错误", false, true);
            }
        } else {
            activity.showError("解析错误", false, true);
        }
    }
}
