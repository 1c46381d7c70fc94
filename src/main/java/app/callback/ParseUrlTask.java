/*
 * Resolves a play address through the API client's configured extension and starts playback on the
 * play fragment. The normalized parse url is sent with the request parameters and the fragment's
 * web page address. The reply must carry a non-empty url, and its header object becomes request
 * headers. A parse value of 1 loads the url again for parsing instead of playing it.
 */
package app.callback;

import android.widget.Toast;

import com.lorvivo.tv.ui.fragment.PlayFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import api.ApiClientHolder;
import app.model.Subtitle;
import util.UrlUtils;

public final class ParseUrlTask implements Runnable {
    public final PlayFragment playFragment;
    public final Subtitle parseResult;
    public final LinkedHashMap params;

    public ParseUrlTask(PlayFragment playFragment, Subtitle parseResult, LinkedHashMap params) {
        this.playFragment = playFragment;
        this.parseResult = parseResult;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiClientHolder apiClient = ApiClientHolder.getInstance();
        String parseUrl = UrlUtils.normalize(this.parseResult.url);
        PlayFragment playFragment = this.playFragment;
        final JSONObject jsonExt = apiClient.config.jsonExt(parseUrl, this.params, playFragment.webUrl);
        // A null reply, or a missing or empty url, shows a parse error tip and stops.
        if (jsonExt == null || !jsonExt.has("url") || jsonExt.optString("url").isEmpty()) {
            playFragment.setTip("解析错误", false, true);
            return;
        }
        HashMap<String, String> hashMap = null;
        if (jsonExt.has("header")) {
            try {
                // Here header must be a JSON object, not a string; if the copy fails, the entries
                // already copied remain in the map.
                JSONObject headerJson = jsonExt.getJSONObject("header");
                Iterator<String> keys = headerJson.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (hashMap == null) {
                        hashMap = new HashMap<>();
                    }
                    hashMap.put(next, headerJson.getString(next));
                }
            } catch (Throwable unused) {
            }
        }
        if (jsonExt.has("jxFrom")) {
            // A detached fragment returns here, which skips playback as well as the toast.
            if (!playFragment.isAdded()) {
                return;
            }
            // The toast goes through runOnUiThread so that it is shown on the UI thread, whichever
            // thread run is on.
            playFragment.requireActivity().runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    Toast.makeText(ParseUrlTask.this.playFragment.context, "解析来自:" + jsonExt.optString("jxFrom"), 0).show();
                }
            });
        }
        if (jsonExt.optInt("parse", 0) == 1) {
            playFragment.loadParseUrl(UrlUtils.normalize(jsonExt.optString("url", "")));
        } else {
            playFragment.playUrl(jsonExt.optString("url", ""), hashMap);
        }
    }
}
