/*
 * A single shared holder keeps the play sources and parse flags read from the configuration, plus
 * a Parser that calls parse services over the shared OkHttp client. parseConfig empties both
 * collections and fills them again, so each call replaces what an earlier call loaded.
 * applyInitResponse works separately: it stores the init answer and copies its share and debug
 * values into ActivityStack. Parser.jsonExt uses execute(), which blocks the calling thread until
 * the answer or a failure arrives.
 */
package api;

import android.text.TextUtils;

import app.model.DownloadLink;
import app.model.InitResponse;
import app.tool.AppUtils;

import httpclient.HttpClientHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ActivityStack;

/**
 * The play-source configuration (assets/3.json, read by the splash) and the parse services it
 * names. 3.json: {"sites":[{"key","name","api"}], "flags":["flag needing a parse", ...]}; a
 * relative site api is taken under the API domain.
 */
public final class ApiClientHolder {
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ApiClientHolder INSTANCE = new ApiClientHolder();

    /**
     * Maps a site key to its name and api address, in the order the sites appear. A repeated key
     * keeps the last site's values but the first site's position.
     */
    public final LinkedHashMap<String, DownloadLink> clients = new LinkedHashMap<>();
    /**
     * Holds the flags in file order; duplicates are kept.
     */
    public final ArrayList<String> parseFlags = new ArrayList<>();
    /**
     * One Parser per holder, shared by every caller.
     */
    public final Parser config = new Parser();

    public static ApiClientHolder getInstance() {
        return INSTANCE;
    }

    /**
     * A JSONException is thrown when the text is not a JSON object, an entry is not an object, or
     * a site lacks key. The collections cleared before that point then stay empty or partly
     * filled.
     */
    public void parseConfig(String domain, String json) throws Exception {
        JSONObject root = new JSONObject(json);
        JSONArray sites = root.optJSONArray("sites");
        clients.clear();
        // sites may be absent; the null test inside the loop condition then skips the loop and
        // leaves clients empty.
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            DownloadLink link = new DownloadLink();
            link.title = site.optString("name");
            link.url = site.optString("api");
            if (link.url.startsWith("/")) {
                link.url = domain + link.url;
            }
            // getString throws when key is missing, which ends the parse at that site.
            clients.put(site.getString("key"), link);
        }
        JSONArray flags = root.optJSONArray("flags");
        parseFlags.clear();
        for (int i = 0; flags != null && i < flags.length(); i++) {
            parseFlags.add(flags.getString(i));
        }
    }

    /** Keeps the init answer where the screens read it, and the share and debug settings it brings. */
    public static void applyInitResponse(InitResponse initResponse) {
        // The answer is stored before the share check, so it is kept even when it has no share
        // data.
        AppUtils.configHolder = initResponse;
        InitResponse.ShareInfo share = initResponse.getShare();
        if (share != null) {
            ActivityStack.put(share.getUrl(), "cup_share_url");
            ActivityStack.put(share.getLinkId(), "link_id");
            ActivityStack.put(share.getContent(), "cup_share_content");
        }
        // A null or empty debug value leaves any earlier stored debug value in place.
        if (!TextUtils.isEmpty(initResponse.getDebug())) {
            ActivityStack.put(initResponse.getDebug(), "is_debug_status");
        }
    }

    /**
     * A JSON parse service: GET of the service URL with the page URL after it, the String entries
     * of headers sent as request headers. The answer is {url, header?, parse?, jxFrom?, ua?}; null
     * when the service cannot be reached or answers no JSON.
     */
    public static final class Parser {
        public JSONObject jsonExt(String parseUrl, LinkedHashMap headers, String url) {
            Request.Builder request = new Request.Builder().url(parseUrl + url);
            // A null headers map is treated as an empty one.
            for (Object entry : headers == null ? new LinkedHashMap().entrySet() : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                // The map is raw, so any entry whose key or value is not a String is skipped.
                if (header.getKey() instanceof String && header.getValue() instanceof String) {
                    request.header((String) header.getKey(), (String) header.getValue());
                }
            }
            // try-with-resources closes the response, and with it the body, on both the success
            // path and the failure path.
            try (Response response = HttpClientHolder.Singleton.INSTANCE.okHttpClient.newCall(request.build()).execute()) {
                // The HTTP status is not looked at: any body that parses as a JSON object is
                // returned. A network failure or a non-JSON body falls to the catch.
                return new JSONObject(response.body().string());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /** jsonExt of url through the parse service parseUrl. */
        public JSONObject jsonExtMix(String flag, String parseUrl, String name, LinkedHashMap headers, String url) {
            return jsonExt(parseUrl, headers, url);
        }
    }
}
