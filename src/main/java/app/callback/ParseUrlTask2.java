/*
 * Runnable that resolves a play address through the api client's jsonExtMix parser and acts on the
 * returned JSON. If the result asks for parsing, the returned address is sniffed on the UI thread
 * under a timeout. Otherwise the address is played directly, with any headers from the result and
 * an optional toast naming its source. A result with no usable address sets an error tip.
 */
package app.callback;

import android.widget.Toast;

import com.lorvivo.tv.ui.fragment.PlayFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import util.UrlUtils;
import app.model.Subtitle;
import api.ApiClientHolder;

public final class ParseUrlTask2 implements Runnable {
    public final PlayFragment fragment;
    public final Subtitle request;
    public final String keyword;
    public final LinkedHashMap headers;

    public ParseUrlTask2(PlayFragment fragment, Subtitle request, String keyword, LinkedHashMap headers) {
        this.fragment = fragment;
        this.request = request;
        this.keyword = keyword;
        this.headers = headers;
    }

    @Override
    public final void run() {
        ApiClientHolder manager = ApiClientHolder.getInstance();
        StringBuilder builder = new StringBuilder();
        PlayFragment fragment = this.fragment;
        // The flag is the fragment's playFlag with 111 appended. For example, a playFlag of abc
        // gives abc111.
        String flag = builder.append(fragment.playFlag).append("111").toString();
        // Only the request address is normalized here; the keyword, headers and current address go to
        // the parser as they are.
        String key = UrlUtils.normalizeUrl(this.request.url);
        String currentUrl = fragment.currentUrl;
        // Only the sniffing branch and the source toast move to the UI thread with runOnUiThread.
        // setTip and playUrl below are called on whichever thread runs this task.
        final JSONObject result = manager.config.jsonExtMix(flag, key, keyword, headers, currentUrl);
        // A result counts only if it has a non-empty url. A null result, a missing url or an empty
        // one all end in the error tip at the bottom.
        if (result != null && result.has("url") && !result.optString("url").isEmpty()) {
            // parse equal to 1 selects sniffing. A missing parse key or any other value plays the
            // address directly.
            if (result.has("parse") && result.optInt("parse", 0) == 1) {
                if (result.has("ua")) {
                    // A ua value replaces the fragment's user agent after surrounding whitespace
                    // is trimmed.
                    fragment.userAgent = result.optString("ua").trim();
                }
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a detached fragment drops the result here.
                if (!fragment.isAdded()) {
                    return;
                }
                // The returned address still has to be sniffed before it can be played
                fragment.requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // In this branch the address is normalized before sniffing; the direct-play
                        // branch passes it on as it is.
                        String url = UrlUtils.normalizeUrl(result.optString("url", ""));
                        ParseUrlTask2 task = ParseUrlTask2.this;
                        task.fragment.stopLoading();
                        task.fragment.setTip("\u6b63\u5728\u55c5\u63a2\u64ad\u653e\u5730\u5740", true, false);
                        // Clearing any pending message 100 before posting a new one leaves a
                        // single timeout, due 20000 ms, that is 20 seconds, after sniffing starts.
                        task.fragment.handler.removeMessages(100);
                        task.fragment.handler.sendEmptyMessageDelayed(100, 20000L);
                        task.fragment.startSniff(url);
                    }
                });
            } else {
                boolean hasHeader = result.has("header");
                // headerMap stays null when the result has no header object or that object is
                // empty, and playUrl then receives null.
                HashMap<String, String> headerMap = null;
                if (hasHeader) {
                    try {
                        JSONObject headerJson = result.getJSONObject("header");
                        Iterator<String> iterator = headerJson.keys();
                        while (iterator.hasNext()) {
                            String name = iterator.next();
                            if (headerMap == null) {
                                headerMap = new HashMap<>();
                            }
                            // Each header value is read as a string under its own name.
                            headerMap.put(name, headerJson.getString(name));
                        }
                    } catch (Throwable e) {
                        // A header that fails to read ends the loop, but headers already copied
                        // are kept and playback still goes ahead.
                        e.printStackTrace();
                    }
                }
                if (result.has("jxFrom")) {
                    // With jxFrom present, a detached fragment returns before playUrl, so nothing
                    // is played.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    fragment.requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(ParseUrlTask2.this.fragment.context, "\u89e3\u6790\u6765\u81ea:" + result.optString("jxFrom"), 0).show();
                        }
                    });
                }
                // The empty-string default is never used here, because the check above requires a
                // non-empty url.
                fragment.playUrl(result.optString("url", ""), headerMap);
            }
        } else {
            fragment.setTip("\u89e3\u6790\u9519\u8bef", false, true);
        }
    }
}
