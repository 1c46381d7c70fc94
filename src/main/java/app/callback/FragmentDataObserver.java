/*
 * One observer class serves two feeds, told apart by the type given at construction. Type 0
 * handles the reply to a favorite toggle on the detail fragment and, on success, flips the cached
 * flag and the star icon. Any other type reads a play-info JSON object for the play fragment. It
 * fills the progress key, subtitle, subtitle key, user agent and headers, then sends the address
 * through doParse or plays it directly. A null object, or any exception on that path, ends in
 * showError.
 */
package app.callback;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.ui.fragment.PlayFragment;
import com.vellevo.app.cn.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import api.ApiClientHolder;
import app.model.ApiResult;
import app.model.VodDetail;
import util.UrlValidator;

public final class FragmentDataObserver implements Observer {
    public final int type;
    public final BaseLazyFragment fragment;

    /**
     * The fragment must match the type: type 0 casts it to the detail fragment and any other value
     * to the play fragment, so a mismatch throws ClassCastException in onChanged.
     */
    public FragmentDataObserver(BaseLazyFragment baseLazyFragment, int type) {
        this.type = type;
        this.fragment = baseLazyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        BaseLazyFragment baseLazyFragment = this.fragment;
        switch (type) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // Only code "1" counts as success; a null result or any other code leaves the flag
                // and the icon unchanged.
                if (apiResult != null && TextUtils.equals("1", apiResult.getCode())) {
                    CupDetailVideoFragment cupDetailVideoFragment = (CupDetailVideoFragment) baseLazyFragment;
                    VodDetail vodDetail = cupDetailVideoFragment.videoDetail;
                    if (vodDetail != null) {
                        // A flag of "1" becomes "0" with the empty star, and any other value, null
                        // included, becomes "1" with the filled star.
                        if (TextUtils.equals("1", vodDetail.getIsFav())) {
                            cupDetailVideoFragment.videoDetail.setIsFav("0");
                            cupDetailVideoFragment.collectIcon.setImageResource(R.drawable.icon_star_collect);
                            return;
                        } else {
                            cupDetailVideoFragment.videoDetail.setIsFav("1");
                            cupDetailVideoFragment.collectIcon.setImageResource(R.drawable.icon_star_collected);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                JSONObject json = (JSONObject) obj;
                PlayFragment playFragment = (PlayFragment) baseLazyFragment;
                if (json != null) {
                    try {
                        // Defaults matter here: parse is on unless the field says otherwise, jx is
                        // off unless it is "1", and a missing subt leaves an empty subtitle so
                        // that the subs array is tried.
                        playFragment.progressKey = json.optString("proKey", null);
                        boolean needParse = json.optString("parse", "1").equals("1");
                        boolean useJx = json.optString("jx", "0").equals("1");
                        playFragment.subtitle = json.optString("subt", "");
                        if (playFragment.subtitle.isEmpty() && json.has("subs")) {
                            try {
                                // Only the first subtitle entry is used; a missing or non-object
                                // first entry throws inside this try and leaves the subtitle
                                // empty.
                                JSONObject optJSONObject = json.getJSONArray("subs").optJSONObject(0);
                                String subUrl = optJSONObject.optString("url", "");
                                // A valid address gets "#" plus the URL-encoded display name;
                                // otherwise the raw value, possibly empty, is stored unchanged.
                                if (!TextUtils.isEmpty(subUrl) && !UrlValidator.isInvalid(subUrl)) {
                                    String format = optJSONObject.optString("format", "");
                                    String subName = optJSONObject.optString("name", "字幕");
                                    // the subtitle name carries a file extension matching its format
                                    StringBuilder sb = new StringBuilder(".");
                                    switch (format) {
                                        case "application/x-subrip":
                                            sb.append("srt");
                                            break;
                                        case "text/vtt":
                                            sb.append("vtt");
                                            break;
                                        case "text/lrc":
                                            sb.append("lrc");
                                            break;
                                        case "text/x-ssa":
                                            sb.append("ass");
                                            break;
                                        default:
                                            sb.append("srt");
                                            break;
                                    }
                                    // The comparison uses lower case so an existing extension is
                                    // not doubled: with format text/vtt, "Episode.VTT" stays as it
                                    // is, while "English" becomes "English.vtt", giving
                                    // url#English.vtt.
                                    if (!subName.toLowerCase().endsWith(sb.toString())) {
                                        subName = subName + sb.toString();
                                    }
                                    playFragment.subtitle = subUrl + "#" + URLEncoder.encode(subName);
                                } else {
                                    playFragment.subtitle = subUrl;
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        playFragment.subtitleKey = json.optString("subtKey", null);
                        String playUrl = json.optString("playUrl", "");
                        String msg = json.optString("msg", "");
                        if (!msg.isEmpty()) {
                            Toast.makeText(playFragment.context, msg, 0).show();
                        }
                        String flag = json.optString("flag");
                        // getString throws when url is missing, which skips playback and reaches
                        // the error message below.
                        String url = json.getString("url");
                        // User agent and headers are reset first so that values from an earlier
                        // play request do not carry over.
                        playFragment.userAgent = null;
                        HashMap<String, String> hashMap = null;
                        playFragment.headers = null;
                        if (json.has("header")) {
                            try {
                                // Here header holds a JSON object encoded as a string, so it is
                                // parsed again; the user-agent key matches in any letter case and
                                // its value is trimmed.
                                JSONObject headerJson = new JSONObject(json.getString("header"));
                                Iterator<String> keys = headerJson.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    if (hashMap == null) {
                                        hashMap = new HashMap<>();
                                    }
                                    hashMap.put(next, headerJson.getString(next));
                                    if (next.equalsIgnoreCase("user-agent")) {
                                        playFragment.userAgent = headerJson.getString(next).trim();
                                    }
                                }
                                playFragment.headers = hashMap;
                            } catch (Throwable unused) {
                            }
                        }
                        // Either flag sends the request through doParse; its boolean is true when
                        // jx is set, or when playUrl is empty and the flag is in the client's
                        // parseFlags.
                        if (needParse || useJx) {
                            PlayFragment.doParse(playFragment, flag, (playUrl.isEmpty() && ApiClientHolder.getInstance().parseFlags.contains(flag)) || useJx, playUrl, url);
                            return;
                        } else {
                            // Without parsing, playUrl is prepended to url and the result is
                            // played with the collected headers; an empty playUrl plays url
                            // unchanged.
                            playFragment.playUrl(playUrl + url, hashMap);
                            return;
                        }
                    } catch (Throwable unused) {
                    }
                }
                // Reached only for a null object or after an exception, because every successful
                // branch returns first.
                playFragment.showError("获取播放信息错误", true);
                return;
        }
    }
}
