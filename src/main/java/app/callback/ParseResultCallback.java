/*
 * Handles the reply of a parse request for the play fragment: the body is read as a string, turned
 * into JSON by the fragment, and its "url" plus an optional "header" object go to startPlay. Any
 * failure while reading that JSON, and any request error, ends in the same "解析错误" message shown by
 * the fragment.
 */
package app.callback;

import com.lorvivo.tv.ui.fragment.PlayFragment;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Response;

import org.json.JSONObject;

import ch.qos.logback.classic.spi.k_2;
import net.CallbackResult;

/**
 * 解析接口请求回调。
 *
 * <ul>
 *   <li>{@link #convertResponse(Response)} — 读取响应体字符串</li>
 *   <li>{@link #onSuccess(CallbackResult)} — 成功：解析播放地址与请求头并开始播放</li>
 *   <li>{@link #onError(CallbackResult)} — 失败：提示解析错误</li>
 * </ul>
 */
public final class ParseResultCallback extends com.google.common.primitives.b_2 {

    public final PlayFragment fragment;

    public ParseResultCallback(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CallbackResult<String> result) {
        PlayFragment f = fragment;
        String body = result.body;
        try {
            String url = f.playUrl;
            JSONObject jsonObject = f.parseResponse(body);
            HashMap<String, String> headers = null;
            // Header pairs are copied into a map created on the first key, so a missing or empty
            // header object passes null to startPlay; an error while copying is dropped and
            // playback starts with the pairs read so far.
            if (jsonObject.has("header")) {
                try {
                    JSONObject json = jsonObject.getJSONObject("header");
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (headers == null) headers = new HashMap<>();
                        String val = json.getString(key);
                        headers.put(key, val);
                    }
                } catch (Throwable ignored) {
                }
            }
            // getString throws when "url" is absent, which lands in the outer catch and shows the
            // parse error.
            String finalUrl = jsonObject.getString("url");
            f.startPlay(finalUrl, headers);
        } catch (Throwable e) {
            e.printStackTrace();
            f.showError("解析错误", false);
        }
    }

    @Override
    public void onError(CallbackResult<String> result) {
        k_2.logHttpError(result.error);
        fragment.showError("解析错误", false);
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        okhttp3.ResponseBody responseBody = response.body();
        // A missing body throws instead of yielding null or an empty string.
        if (responseBody != null) return responseBody.string();
        throw new IllegalStateException("网络请求错误");
    }
}
