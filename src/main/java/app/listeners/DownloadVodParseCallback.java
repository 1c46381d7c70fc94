/*
 * Turns a parse response into playback on the download play screen. The body is read as a string
 * and the activity parses it into JSON. Its url, plus an optional header object, are handed to
 * playVideo. A failure while parsing, reading the url or playing shows the same parse error
 * message as a network error.
 */
package app.listeners;

import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;

import java.util.HashMap;
import java.util.Iterator;

import net.CallbackResult;

import okhttp3.Response;

import org.json.JSONObject;

/** 解析播放地址回调：成功后按 url 与 header 播放，失败提示解析错误 */
public final class DownloadVodParseCallback extends com.google.common.primitives.b_2
{
    public DownloadVodParseCallback(CupDownloadVodPlayActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onSuccess(CallbackResult<String> result)
    {
        final CupDownloadVodPlayActivity act = activity;
        String response = result.body;
        try
        {
            String parseUrl = act.playUrl;
            JSONObject dealJson = act.parseJson(response);
            // Stays null when there is no header object or it has no keys, so playVideo gets null
            // rather than an empty map.
            HashMap<String, String> hashMap = null;
            if (dealJson.has("header")) {
                // A malformed header is dropped silently. Headers copied before the failure are
                // kept, and playback still proceeds.
                try {
                    JSONObject header = dealJson.getJSONObject("header");
                    Iterator<String> keys = header.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (hashMap == null) hashMap = new HashMap<>();
                        hashMap.put(key, header.getString(key));
                    }
                } catch (Throwable th) {
                    // ignore
                }
            }
            String url = dealJson.getString("url");
            act.playVideo(url, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
            act.showError("解析错误", false);
        }
    }

    @Override
    public final void onError(CallbackResult<String> result)
    {
        ch.qos.logback.classic.spi.k_2.logHttpError(result.error);
        activity.showError("解析错误", false);
    }

    @Override
    public final String convertResponse(Response response)
        throws Throwable
    {
        if (response.body() == null) throw new IllegalStateException("网络请求错误");
        return response.body().string();
    }

    public final CupDownloadVodPlayActivity activity;
}
