/**
 * Part of the stand-in for the app's API server: the endpoints E01–E53 of gaps/server.md over
 * data kept in memory, seeded from seed.json and changed by the requests. Answers are the app's
 * envelope {code, msg, message, data}: structured answers carry the model's JSON encrypted with
 * {@link CryptoUtil} in data, action answers a code ("1" = done) and a plain data.
 * Accounts are JSON objects in the wire shape of the user model; keys starting with "_" are the
 * server's own (password, per-day counters, unlocked episodes) and never leave it. A request with
 * an empty user_token acts as the guest of its user_uuid.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import util.CryptoUtil;

final class Api {
    private final String base;
    private final JsonObject seed, cfg;
    private final List<JsonObject> vods, topics, notices, levels;
    private final List<JsonObject> users = new ArrayList<>(), comments = new ArrayList<>(), favs = new ArrayList<>(),
            clogs = new ArrayList<>(), cashes = new ArrayList<>(), feedback = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>(), guests = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), resets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100;

    Api(String base) throws IOException {
        this.base = base;
        try (Reader r = new InputStreamReader(Api.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        cfg = seed.getAsJsonObject("config");
        vods = list("vods");
        topics = list("topics");
        notices = list("notices");
        levels = list("levels");
        for (JsonObject s : list("users")) {
            JsonObject u = newUser(s(s, "user_name"), s(s, "password"), null);
            for (String k : new String[] {"user_nick_name", "user_sex", "user_portrait", "user_coin", "user_invite_code"}) u.add(k, s.get(k));
        }
        for (JsonObject c : list("comments")) {
            JsonObject u = account(s(c, "user_name"));
            comments.add(comment(u, s(c, "vod_id"), s(c, "comment_content"), s(c, "is_top"), s(c, "comment_time")));
        }
    }

    synchronized String codeFor(String account) {
        String code = codes.get("1:" + account);
        return code != null ? code : codes.get("2:" + account);
    }

    synchronized String version() {
        return s(seed.getAsJsonObject("app").getAsJsonObject("version"), "versionName");
    }

    synchronized JsonObject handle(String path, Map<String, String> p) {
        switch (path) {
            case "/api/app/init": return init(p);
            case "/api/app/updata": return updata(p);
            // The home answer's ad lists are always empty arrays, whatever the seed's advconf and
            // advlist hold, so only the pop-up notice and the seed's home_types vary.
            case "/api/app/home": return ok(o("notice", popupNotice(p), "type", seed.get("home_types"), "adv", o("banner_adv1", a(), "online_time_adv", a())));
            case "/api/app/slideshow": return slideshow(p);
            case "/api/app/topicIndexList": return topicIndex(p);
            case "/api/vod/netflix": return netflix();
            case "/api/app/topic": return topicPage(p);
            case "/api/app/topicDetails": return topicDetails(p);
            case "/api/app/vodClass": return ok(seed.get("filters"));
            case "/api/app/vodList": return vodList(p);
            case "/api/app/hotList": return hotList(p);
            case "/api/app/hotSearch": return hotSearch();
            case "/api/app/hotTopic": return ok(topics.stream().map(t -> topicInfo(t, false)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
            case "/api/app/searchList": return search(p);
            case "/api/vod/details": return details(p);
            case "/api/vod/play": return play(p);
            case "/api/app/lookVod": return lookVod(p);
            case "/api/app/advUnlockVod": return advUnlock(p);
            case "/api/app/downVod": return downVod(p);
            case "/api/app/advRewardDown": return rewardDown(p);
            case "/api/app/updateDig": return dig(p);
            case "/api/app/favVod": return favVod(p);
            // The play report is only appended to reports, which nothing in this class reads back.
            // The answer is "1" even when vid, pid, nid or src are missing.
            case "/api/app/playReport": reports.add(o("vid", v(p, "vid"), "pid", v(p, "pid"), "nid", v(p, "nid"), "src", v(p, "src"))); return act("1", "ok", "");
            case "/api/app/commentList": return commentList(p);
            case "/api/app/addComment": return addComment(p);
            case "/api/app/favHistory": return favHistory(p);
            case "/api/app/delFav": return delFav(p);
            case "/api/app/vodHistory": return vodHistory(p);
            case "/api/app/noticeList": return noticeList(p);
            case "/api/user/sendMsg": return sendMsg(p);
            case "/api/user/login": return login(p);
            case "/api/user/register": return register(p);
            case "/api/user/findPassword": return findPassword(p);
            case "/api/user/password": return password(p);
            case "/api/user/info": return info(p);
            case "/api/user/change": return change(p);
            case "/api/user/wallet": return wallet(p);
            case "/api/user/cash": return cash(p);
            case "/api/user/exchange": return exchange(p);
            case "/api/user/exchangePoints": return exchangePoints(p);
            case "/api/user/clogList": return clogList(p);
            case "/api/user/exchangeVip": return exchangeVip(p);
            case "/api/user/taskList": return taskList(p);
            case "/api/user/sign": return sign(p);
            case "/api/user/shareInfo": return shareInfo(p);
            case "/api/app/shareMoney": return shareMoney(p);
            case "/api/user/gbook": return gbook(p);
            // The debug log is only checked for being empty and is then discarded; nothing is
            // stored or printed.
            case "/api/log/debug": return v(p, "log").isEmpty() ? act("0", "日志为空", "") : act("1", "ok", "");
            default: return fail("接口不存在");
        }
    }

    // ---- envelopes and small helpers

    static JsonObject ok(JsonElement model) {
        return o("code", "1", "msg", "ok", "message", "ok", "data", CryptoUtil.encrypt(model.toString()));
    }

    static JsonObject fail(String msg) {
        return act("0", msg, "");
    }

    static JsonObject act(String code, String msg, String data) {
        return o("code", code, "msg", msg, "message", msg, "data", data);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static JsonArray a(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void add(JsonObject o, String k, int delta) {
        o.addProperty(k, String.valueOf(Math.max(0, i(o, k)) + delta));
    }

    /** A parameter, "" when absent; the app's query strings send a missing value as the text "null". */
    private static String v(Map<String, String> p, String k) {
        String s = p.get(k);
        return s == null || s.equals("null") ? "" : s.trim();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String raw(String name) {
        return base + "/img/raw/" + name + ".png";
    }

    private String b64(String name) {
        return base + "/img/b64/" + name;
    }

    /** The slice of one page (1-based) of a list, in the page shape the models share. */
    private JsonObject page(List<JsonObject> all, Map<String, String> p, int size) {
        int page = Math.max(1, num(v(p, "page")));
        int total = Math.max(1, (all.size() + size - 1) / size);
        List<JsonObject> slice = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return o("page", String.valueOf(page), "page_total", String.valueOf(total), "count", String.valueOf(all.size()), "list", arr(slice));
    }

    private int pageSize() {
        return i(cfg, "page_size");
    }

    // ---- accounts

    private JsonObject account(String name) {
        for (JsonObject u : users) if (s(u, "user_name").equalsIgnoreCase(name)) return u;
        return null;
    }

    /** The user of a known token, the guest of user_uuid for an empty token, null for an unknown token. */
    private JsonObject viewer(Map<String, String> p) {
        String token = v(p, "user_token");
        if (!token.isEmpty()) return tokens.get(token);
        String uuid = v(p, "user_uuid");
        return guests.computeIfAbsent(uuid, k -> o("user_id", "0", "group_id", "0", "user_name", "游客", "user_nick_name", "游客",
                "user_points", cfg.get("guest_points"), "user_down_points", cfg.get("guest_down_points"), "user_coin", "0",
                "user_end_time", "0", "user_invite_code", "", "user_invite_num", "0", "user_portrait", "", "guest_id", id(), "guest_uuid", k,
                "guest_reg_time", String.valueOf(now()), "_guest", true));
    }

    /** The logged-in user, null for a guest or an unknown token. */
    private JsonObject user(Map<String, String> p) {
        JsonObject a = viewer(p);
        return a == null || a.has("_guest") ? null : a;
    }

    private static boolean vip(JsonObject a) {
        try {
            return Long.parseLong(s(a, "user_end_time")) > now();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject daily(JsonObject a) {
        if (!today().equals(s(a, "_day"))) {
            a.addProperty("_day", today());
            a.add("_daily", new JsonObject());
        }
        return a.getAsJsonObject("_daily");
    }

    private static JsonObject bag(JsonObject a, String k) {
        if (!a.has(k)) a.add(k, new JsonObject());
        return a.getAsJsonObject(k);
    }

    private JsonObject newUser(String name, String pwd, JsonObject inviter) {
        String id = id(), t = String.valueOf(now());
        boolean mail = name.contains("@");
        JsonObject u = o("user_id", id, "group_id", "1", "user_name", name, "user_nick_name", "用户" + id, "user_qq", "",
                "user_email", mail ? name : "", "user_phone", mail ? "" : name, "user_sex", "0", "user_status", "1",
                "user_portrait", "/static/avatar/man/1.png", "user_portrait_thumb", "", "user_openid_qq", "", "user_openid_weixin", "",
                "user_question", "", "user_answer", "", "user_points", cfg.get("reg_points"), "user_down_points", cfg.get("reg_down_points"),
                "user_coin", "0", "user_coin_froze", "0", "user_reg_time", t, "user_reg_ip", "127.0.0.1", "user_login_time", t,
                "user_login_ip", "127.0.0.1", "user_last_login_time", t, "user_last_login_ip", "127.0.0.1", "user_login_num", "0",
                "user_extend", "", "user_random", "", "user_sign_day", "0", "user_sign_time", "0", "user_end_time", "0",
                "user_real_name", "", "user_alipay", "", "user_invite_code", inviteCode(), "user_invite_num", "0",
                "user_pid", inviter == null ? "0" : s(inviter, "user_id"), "user_pid_2", inviter == null ? "0" : s(inviter, "user_pid"),
                "user_pid_3", inviter == null ? "0" : s(inviter, "user_pid_2"), "user_app", "1", "_pwd", pwd);
        users.add(u);
        return u;
    }

    private String inviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int n = 0; n < 6; n++) sb.append(chars.charAt(random.nextInt(chars.length())));
            if (users.stream().noneMatch(u -> s(u, "user_invite_code").equals(sb.toString()))) return sb.toString();
        }
    }

    /** The account as the app reads it: without the server's own keys, with VIP, sign and level state of now. */
    private JsonObject pub(JsonObject a) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        r.addProperty("user_vip", vip(a) ? "1" : "0");
        r.addProperty("user_sign", today().equals(s(a, "_sign_date")) ? "1" : "0");
        long days = (Math.max(0, num(s(a, "user_end_time"))) - now() + 86399) / 86400;
        r.addProperty("user_end_day", String.valueOf(Math.max(0, days)));
        r.add("group", level(s(a, "group_id")));
        return r;
    }

    private JsonElement level(String groupId) {
        for (JsonObject l : levels) {
            if (s(l, "group_id").equals(groupId)) {
                JsonObject c = l.deepCopy();
                // group_status, group_type and group_popedom are the same fixed values for every
                // level, whatever the seed holds for them.
                c.addProperty("group_status", "1");
                c.addProperty("group_type", "1");
                c.addProperty("group_popedom", "");
                return c;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject login(JsonObject u) {
        String token = token();
        tokens.put(token, u);
        u.add("user_last_login_time", u.get("user_login_time"));
        u.addProperty("user_login_time", String.valueOf(now()));
        add(u, "user_login_num", 1);
        return ok(o("user_token", token, "user_invite_code", s(u, "user_invite_code")));
    }

    /** Adds (or with a negative delta spends) coins and writes the gold record. */
    private void coin(JsonObject u, int delta, String name, String type, String otherId) {
        add(u, "user_coin", delta);
        clogs.add(0, o("clog_id", id(), "user_id", s(u, "user_id"), "clog_name", name, "user_id_1", otherId, "clog_type", type,
                "clog_coin", String.valueOf(delta), "clog_time", String.valueOf(now()), "clog_remarks", ""));
    }

    /** One step of today's tasks of this type; the task's coins once it reaches its count. */
    private void task(JsonObject a, String type) {
        if (a == null || a.has("_guest")) return;
        JsonObject d = daily(a);
        for (JsonObject t : list("tasks")) {
            if (!type.equals(s(t, "task_type"))) continue;
            String k = "task" + s(t, "task_id");
            add(d, k, 1);
            if (i(d, k) == i(t, "task_num")) coin(a, i(t, "task_coin"), "完成任务：" + s(t, "task_name"), "3", "0");
        }
    }

    private static final String PHONE = "1[3-9]\\d{9}", MAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

    private static boolean validAccount(String s) {
        return s.matches(PHONE) || s.matches(MAIL);
    }

    private static boolean validPassword(String s) {
        return s.length() >= 6 && s.length() <= 16;
    }

    // ---- init, home, lists

    private JsonObject init(Map<String, String> p) {
        JsonObject u = user(p);
        String token = v(p, "user_token");
        JsonObject g = guests.get(v(p, "user_uuid"));
        if (g == null) {
            p.put("user_token", "");
            g = viewer(p);
            p.put("user_token", token);
        }
        String code = u == null ? "" : s(u, "user_invite_code");
        // The guest record is assembled anew on every init. The IP is fixed, guest_login_num is
        // always "1", and guest_login_time is the current second, so these never reflect earlier
        // inits.
        JsonObject guest = o("guest_id", s(g, "guest_id"), "guest_name", "游客", "guest_status", "1", "guest_points", s(g, "user_points"),
                "guest_down_points", s(g, "user_down_points"), "guest_ip", "127.0.0.1", "guest_reg_time", s(g, "guest_reg_time"),
                "guest_login_time", String.valueOf(now()), "guest_last_login_time", s(g, "guest_reg_time"), "guest_login_num", "1", "guest_uuid", s(g, "guest_uuid"));
        // playerr is always "0", and the share URL is this server's fixed /share path. ad images
        // that start with "/" are rewritten to this server by onServer.
        return ok(o("is_login", u == null ? "0" : "1", "playerr", "0", "debug", s(cfg, "debug"), "push_key", s(cfg, "push_key"),
                "app", o("app_name", s(seed.getAsJsonObject("app"), "app_name"), "app_ico", raw("icon"), "app_runpic", raw("splash")),
                "guest", guest, "user", u == null ? JsonNull.INSTANCE : pub(u),
                "share", o("code", code, "url", base + "/share", "content", s(cfg, "share_content") + code, "linkid", u == null ? "" : s(u, "user_id")),
                "advconf", onServer(seed.get("advconf").deepCopy()), "advlist", onServer(seed.get("advlist").deepCopy())));
    }

    /** The seed's ad settings as sent: a local ad's adv_image path ("/...") as a URL on this server. */
    private JsonElement onServer(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::onServer);
        if (!e.isJsonObject()) return e;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (x.getKey().equals("adv_image") && x.getValue().getAsString().startsWith("/")) x.setValue(new JsonPrimitive(base + x.getValue().getAsString()));
            else onServer(x.getValue());
        }
        return e;
    }

    private JsonObject updata(Map<String, String> p) {
        JsonObject ver = seed.getAsJsonObject("app").getAsJsonObject("version");
        if (!v(p, "type").isEmpty() && !v(p, "type").equals(s(ver, "type"))) return fail("不支持的平台");
        JsonObject r = ver.deepCopy();
        r.remove("type");
        // downloadUrl always points to the same file on this server, for any matching type. Only
        // the seed's version fields and this URL make up the answer.
        r.addProperty("downloadUrl", base + "/static/app-update.apk");
        return ok(r);
    }

    /** The newest pop-up notice (notice_index "1") meant for everyone or for this user, else null. */
    private JsonElement popupNotice(Map<String, String> p) {
        JsonObject u = user(p);
        return notices.stream().filter(n -> s(n, "notice_index").equals("1") && forUser(n, u))
                .max(Comparator.comparingInt(n -> i(n, "notice_time"))).map(n -> (JsonElement) n.deepCopy()).orElse(JsonNull.INSTANCE);
    }

    private static boolean forUser(JsonObject n, JsonObject u) {
        return s(n, "user_id").equals("0") || u != null && s(n, "user_id").equals(s(u, "user_id"));
    }

    private JsonObject vod(String id) {
        for (JsonObject v : vods) if (s(v, "vod_id").equals(id)) return v;
        return null;
    }

    private static boolean ofType(JsonObject v, String type) {
        return type.isEmpty() || type.equals("0") || type.equals(s(v, "type_id")) || type.equals(s(v, "type_id_1"));
    }

    /** A video as the list models read it: actor as one string, poster as a Base64-text URL (raw for favourites). */
    private JsonObject brief(JsonObject v, boolean rawPic) {
        JsonObject b = v.deepCopy();
        for (String k : new String[] {"lines", "slide", "vod_director", "vod_content"}) b.remove(k);
        b.addProperty("vod_actor", String.join(",", strings(v.getAsJsonArray("vod_actor"))));
        b.addProperty("vod_pic", rawPic ? raw("vod-" + s(v, "vod_id")) : b64("vod-" + s(v, "vod_id")));
        return b;
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private List<JsonObject> briefs(List<JsonObject> vs) {
        return vs.stream().map(v -> brief(v, false)).collect(Collectors.toList());
    }

    private List<JsonObject> topicVods(JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : strings(t.getAsJsonArray("vod_ids"))) if (vod(id) != null) l.add(vod(id));
        return l;
    }

    private JsonObject topicInfo(JsonObject t, boolean withTemplate) {
        JsonObject r = o("topic_id", s(t, "topic_id"), "type_id", s(t, "type_id"), "type_id_1", s(t, "type_id"), "topic_name", s(t, "topic_name"),
                "topic_pic", b64("topic-" + s(t, "topic_id")), "topic_blurb", s(t, "topic_blurb"), "topic_appsort", s(t, "topic_id"));
        if (withTemplate) r.addProperty("topic_apptpl", s(t, "topic_apptpl"));
        return r;
    }

    private JsonObject slideshow(Map<String, String> p) {
        if (!p.containsKey("type")) return fail("缺少分类");
        JsonArray r = new JsonArray();
        for (JsonObject v : vods) {
            if (!s(v, "slide").equals("1") || !ofType(v, v(p, "type"))) continue;
            String pic = raw("slide-" + s(v, "vod_id"));
            r.add(o("vod_id", s(v, "vod_id"), "vod_name", s(v, "vod_name"), "name", s(v, "vod_name"), "pic", pic, "vod_pic", pic));
        }
        return ok(r);
    }

    private JsonObject topicIndex(Map<String, String> p) {
        if (!p.containsKey("type")) return fail("缺少分类");
        String type = v(p, "type").isEmpty() ? "0" : v(p, "type");
        JsonArray strip = new JsonArray(), modules = new JsonArray();
        for (JsonObject t : topics) {
            if (!s(t, "type_id").equals(type)) continue;
            if (s(t, "topic_level").equals("1")) strip.add(topicInfo(t, false));
            JsonObject m = topicInfo(t, true);
            m.add("vod_list", arr(briefs(topicVods(t))));
            modules.add(m);
        }
        return ok(o("adv_list", o("banner_adv1", a(), "banner_adv2", a()), "adv", a(), "topic", strip, "list", modules));
    }

    /** Videos by the day they were updated, newest first: year → month → day → {count, list}. */
    private JsonObject netflix() {
        List<JsonObject> sorted = new ArrayList<>(vods);
        sorted.sort(Comparator.comparing((JsonObject v) -> s(v, "vod_time")).reversed());
        JsonObject years = new JsonObject();
        for (JsonObject v : sorted) {
            LocalDate d = LocalDate.parse(s(v, "vod_time"));
            JsonObject month = bag(bag(years, String.valueOf(d.getYear())), String.valueOf(d.getMonthValue()));
            JsonObject day = bag(month, String.valueOf(d.getDayOfMonth()));
            if (!day.has("list")) day.add("list", new JsonArray());
            day.getAsJsonArray("list").add(brief(v, false));
            day.addProperty("count", String.valueOf(day.getAsJsonArray("list").size()));
        }
        return ok(years);
    }

    private JsonObject topicPage(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : topics) {
            JsonObject r = topicInfo(t, false);
            r.add("vod_list", arr(briefs(topicVods(t))));
            rows.add(r);
        }
        JsonObject r = page(rows, p, pageSize());
        r.add("adv", a());
        return ok(r);
    }

    private JsonObject topicDetails(Map<String, String> p) {
        JsonObject t = topics.stream().filter(x -> s(x, "topic_id").equals(v(p, "id"))).findFirst().orElse(null);
        if (t == null) return fail("专题不存在");
        int limit = num(v(p, "limit")) > 0 ? num(v(p, "limit")) : pageSize();
        List<JsonObject> vs = briefs(topicVods(t));
        JsonObject pg = page(vs, p, limit);
        return ok(o("topic_id", s(t, "topic_id"), "topic_name", s(t, "topic_name"), "topic_pic", b64("topic-" + s(t, "topic_id")),
                "topic_content", s(t, "topic_content"), "page_current", pg.get("page"), "page_total", pg.get("page_total"),
                "page_vod_total", pg.get("count"), "vod_list", pg.get("list")));
    }

    private static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble((JsonObject v) -> {
            try {
                return Double.parseDouble(s(v, key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }).reversed();
    }

    private JsonObject vodList(Map<String, String> p) {
        Predicate<JsonObject> keep = v -> ofType(v, v(p, "type")) && ofType(v, v(p, "type_pid"))
                && (v(p, "class").isEmpty() || strings(v.getAsJsonArray("vod_class")).contains(v(p, "class")))
                && (v(p, "area").isEmpty() || v(p, "area").equals(s(v, "vod_area")))
                && (v(p, "year").isEmpty() || v(p, "year").equals(s(v, "vod_year")))
                && (v(p, "lang").isEmpty() || v(p, "lang").equals(s(v, "vod_lang")));
        String sort = v(p, "sort");
        Comparator<JsonObject> order = sort.equals("hits") ? by("vod_hits") : sort.equals("score") ? by("vod_score")
                : Comparator.comparing((JsonObject v) -> s(v, "vod_time")).reversed();
        return ok(page(briefs(vods.stream().filter(keep).sorted(order).collect(Collectors.toList())), p, pageSize()));
    }

    private JsonObject hotList(Map<String, String> p) {
        String sort = v(p, "sort");
        if (!sort.isEmpty() && !sort.matches("hits_(day|week|month)")) return fail("排序参数错误");
        List<JsonObject> vs = vods.stream().filter(v -> ofType(v, v(p, "type"))).sorted(by(sort.isEmpty() ? "vod_hits" : "vod_" + sort)).collect(Collectors.toList());
        return ok(page(briefs(vs), p, pageSize()));
    }

    private JsonObject hotSearch() {
        JsonArray r = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("filters").getAsJsonArray("type")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonObject> vs = vods.stream().filter(v -> s(v, "type_id_1").equals(s(t, "id"))).sorted(by("vod_hits_day")).limit(10).collect(Collectors.toList());
            r.add(o("name", s(t, "name"), "id", s(t, "id"), "list", arr(briefs(vs))));
        }
        return ok(r);
    }

    private JsonObject search(Map<String, String> p) {
        String wd = v(p, "wd").toLowerCase();
        if (wd.isEmpty()) return fail("请输入搜索内容");
        List<JsonObject> vs = vods.stream().filter(v -> s(v, "vod_name").toLowerCase().contains(wd)
                || strings(v.getAsJsonArray("vod_actor")).stream().anyMatch(x -> x.toLowerCase().contains(wd))
                || strings(v.getAsJsonArray("vod_director")).stream().anyMatch(x -> x.toLowerCase().contains(wd)))
                .sorted(by("vod_hits")).collect(Collectors.toList());
        return ok(page(briefs(vs), p, pageSize()));
    }

    // ---- detail and play

    private String episodeUrl(JsonObject v, JsonObject line, int index) {
        String path = base + "/media/" + s(v, "vod_id") + "/" + s(line, "key") + "/" + (index + 1);
        return s(line, "media").equals("hls") ? path + "/index.m3u8" : path + ".mp4";
    }

    private JsonObject group(JsonObject v, int index, boolean withList) {
        JsonObject line = v.getAsJsonArray("lines").get(index).getAsJsonObject();
        JsonArray eps = new JsonArray();
        List<String> names = strings(line.getAsJsonArray("eps"));
        for (int n = 0; withList && n < names.size(); n++) eps.add(o("name", names.get(n), "url", episodeUrl(v, line, n)));
        return o("index", index, "key", s(line, "key"), "name", s(line, "name"), "list", eps);
    }

    /** A video as VodDetail reads it; the second and later lines come without episodes (E16 loads them). */
    private JsonObject detail(JsonObject v, JsonObject viewer, boolean allLines) {
        JsonObject d = v.deepCopy();
        d.remove("lines");
        d.remove("slide");
        d.addProperty("vod_pic", b64("vod-" + s(v, "vod_id")));
        String id = s(v, "vod_id");
        JsonObject u = viewer == null || viewer.has("_guest") ? null : viewer;
        d.addProperty("is_fav", u != null && favs.stream().anyMatch(f -> s(f, "user_id").equals(s(u, "user_id")) && s(f, "fav_vid").equals(id)) ? "1" : "0");
        d.addProperty("is_up", viewer != null && bag(viewer, "_up").has(id) ? "1" : "0");
        d.addProperty("is_down", viewer != null && bag(viewer, "_down").has(id) ? "1" : "0");
        JsonArray groups = new JsonArray();
        for (int n = 0; n < v.getAsJsonArray("lines").size(); n++) groups.add(group(v, n, allLines || n == 0));
        d.add("vod_play_url", groups);
        return d;
    }

    private JsonObject details(Map<String, String> p) {
        JsonObject v = vod(v(p, "id"));
        if (v == null) return fail("视频不存在或已下架");
        add(v, "vod_hits", 1);
        JsonObject d = detail(v, viewer(p), false);
        List<JsonObject> hot = vods.stream().filter(x -> x != v && s(x, "type_id_1").equals(s(v, "type_id_1"))).sorted(by("vod_hits")).limit(6)
                .collect(Collectors.toList());
        d.add("hot_list", arr(briefs(hot)));
        d.add("adv_list", o("play_adv", a(), "full_adv", a(), "banner_adv1", a(), "banner_adv2", a()));
        return ok(d);
    }

    private JsonObject play(Map<String, String> p) {
        JsonObject v = vod(v(p, "id"));
        if (v == null) return fail("视频不存在或已下架");
        JsonArray lines = v.getAsJsonArray("lines");
        for (int n = 0; n < lines.size(); n++) if (s(lines.get(n).getAsJsonObject(), "key").equals(v(p, "player"))) return ok(group(v, n, true));
        return fail("播放线路不存在");
    }

    /** The episode of an "<vod_id>_<index>" id: {vod, line or null, index}; null when the id names none. */
    private Object[] episode(Map<String, String> p) {
        String id = v(p, "id");
        int cut = id.lastIndexOf('_');
        JsonObject v = cut < 0 ? null : vod(id.substring(0, cut));
        int index = cut < 0 ? -1 : num(id.substring(cut + 1));
        if (v == null || index < 0) return null;
        for (JsonElement e : v.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            boolean named = s(line, "key").equals(v(p, "player"));
            if ((named || v(p, "player").isEmpty()) && index < line.getAsJsonArray("eps").size()) return new Object[] {v, line, index};
        }
        return null;
    }

    /** A VIP-only video is free up to its vod_trysee episodes. */
    private static boolean vipOnly(Object[] ep) {
        JsonObject v = (JsonObject) ep[0];
        return s(v, "vod_vip").equals("1") && (int) ep[2] >= Math.max(0, i(v, "vod_trysee"));
    }

    private JsonObject lookVod(Map<String, String> p) {
        Object[] ep = episode(p);
        if (ep == null) return act("0", "视频参数错误", "");
        JsonObject a = viewer(p);
        if (a == null) return act("0", "登录已失效，请重新登录", "");
        if (vipOnly(ep) && !vip(a)) return act("2", "该视频为会员专享", "");
        String key = s((JsonObject) ep[0], "vod_id") + "_" + ep[2];
        JsonObject looked = bag(a, "_looked");
        if (!vip(a) && !looked.has(key)) {
            if (i(a, "user_points") <= 0) {
                int left = i(cfg, "adv_look_num") - Math.max(0, i(daily(a), "adv_look"));
                return act("3", "今日观看次数已用完", o("adv_look_num", String.valueOf(Math.max(0, left))).toString());
            }
            add(a, "user_points", -1);
            looked.addProperty(key, "1");
        }
        if (!bag(daily(a), "_seen").has(key)) {
            bag(daily(a), "_seen").addProperty(key, "1");
            task(a, "1");
        }
        return act("1", "ok", "");
    }

    private JsonObject advUnlock(Map<String, String> p) {
        Object[] ep = episode(p);
        if (ep == null) return act("0", "视频参数错误", "");
        JsonObject a = viewer(p);
        if (a == null) return act("0", "登录已失效，请重新登录", "");
        if (vipOnly(ep) && !vip(a)) return act("0", "该视频为会员专享，看广告无法解锁", "");
        JsonObject d = daily(a);
        if (Math.max(0, i(d, "adv_look")) >= i(cfg, "adv_look_num")) return act("0", "今日解锁次数已满", "");
        add(d, "adv_look", 1);
        bag(a, "_looked").addProperty(s((JsonObject) ep[0], "vod_id") + "_" + ep[2], "1");
        return act("1", "解锁成功", "");
    }

    private JsonObject downVod(Map<String, String> p) {
        Object[] ep = episode(p);
        if (ep == null) return act("0", "视频参数错误", "");
        JsonObject a = viewer(p);
        if (a == null) return act("0", "登录已失效，请重新登录", "");
        if (vipOnly(ep) && !vip(a)) return act("0", "该视频为会员专享，开通会员后可下载", "");
        String key = s((JsonObject) ep[0], "vod_id") + "_" + ep[2];
        JsonObject downed = bag(a, "_downed");
        if (!vip(a) && !downed.has(key)) {
            if (i(a, "user_down_points") <= 0) return act("0", "下载次数不足，看广告可获得下载次数", "");
            add(a, "user_down_points", -1);
            downed.addProperty(key, "1");
            task(a, "3");
        }
        return act("1", "ok", "");
    }

    private JsonObject rewardDown(Map<String, String> p) {
        JsonObject a = viewer(p);
        if (a == null) return act("0", "登录已失效，请重新登录", "");
        JsonObject d = daily(a);
        if (Math.max(0, i(d, "reward_down")) >= i(seed.getAsJsonObject("advconf"), "reward_down_number")) return act("0", "今日奖励次数已用完", "");
        add(d, "reward_down", 1);
        add(a, "user_down_points", 1);
        return act("1", "已获得1次下载次数", "");
    }

    private JsonObject dig(Map<String, String> p) {
        JsonObject v = vod(v(p, "id"));
        String ac = v(p, "ac");
        if (v == null || !ac.matches("up|down")) return act("0", "参数错误", "");
        JsonObject a = viewer(p);
        if (a == null) return act("0", "登录已失效，请重新登录", "");
        JsonObject set = bag(a, "_" + ac);
        boolean had = set.has(s(v, "vod_id"));
        if (had) set.remove(s(v, "vod_id"));
        else set.addProperty(s(v, "vod_id"), "1");
        add(v, "vod_" + ac, had ? -1 : 1);
        return act("1", had ? "已取消" : "操作成功", "");
    }

    // ---- favourites, comments, history, notices

    private JsonObject favVod(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return act("0", "请先登录", "");
        JsonObject v = vod(v(p, "id"));
        String status = v(p, "status");
        if (v == null || !status.matches("[01]")) return act("0", "参数错误", "");
        boolean has = favs.removeIf(f -> s(f, "user_id").equals(s(u, "user_id")) && s(f, "fav_vid").equals(s(v, "vod_id")) && status.equals("0"));
        if (status.equals("1") && favs.stream().noneMatch(f -> s(f, "user_id").equals(s(u, "user_id")) && s(f, "fav_vid").equals(s(v, "vod_id")))) {
            favs.add(0, o("fav_id", id(), "user_id", s(u, "user_id"), "fav_vid", s(v, "vod_id"), "fav_time", now(), "fav_status", "1"));
            task(u, "5");
        } else if (status.equals("0") && !has) {
            return act("0", "未收藏该视频", "");
        }
        return act("1", status.equals("1") ? "收藏成功" : "已取消收藏", "");
    }

    private JsonObject favHistory(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : favs) {
            if (!s(f, "user_id").equals(s(u, "user_id")) || vod(s(f, "fav_vid")) == null) continue;
            JsonObject r = f.deepCopy();
            r.add("data", brief(vod(s(f, "fav_vid")), true));
            rows.add(r);
        }
        return ok(page(rows, p, pageSize()));
    }

    private JsonObject delFav(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return act("0", "请先登录", "");
        List<String> ids = Arrays.asList(v(p, "ids").split(","));
        boolean removed = favs.removeIf(f -> s(f, "user_id").equals(s(u, "user_id")) && ids.contains(s(f, "fav_id")));
        return removed ? act("1", "删除成功", "") : act("0", "请选择要删除的收藏", "");
    }

    private JsonObject comment(JsonObject u, String vodId, String content, String top, String time) {
        return o("comment_id", id(), "comment_mid", "1", "comment_rid", vodId, "user_id", s(u, "user_id"), "comment_name", s(u, "user_nick_name"),
                "comment_content", content, "comment_status", "1", "comment_ip", "127.0.0.1", "comment_time", time, "comment_up", "0",
                "user_name", s(u, "user_nick_name"), "user_nick_name", s(u, "user_nick_name"), "user_portrait", base + s(u, "user_portrait"), "is_top", top);
    }

    private JsonObject commentList(Map<String, String> p) {
        JsonObject v = vod(v(p, "id"));
        if (v == null) return fail("视频不存在或已下架");
        List<JsonObject> rows = comments.stream().filter(c -> s(c, "comment_rid").equals(s(v, "vod_id")))
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "is_top")).thenComparingLong(c -> Long.parseLong(s(c, "comment_time")))
                        .thenComparingInt(c -> i(c, "comment_id")).reversed())
                .collect(Collectors.toList());
        JsonObject r = page(rows, p, pageSize());
        r.addProperty("is_login", user(p) == null ? "0" : "1");
        return ok(r);
    }

    private JsonObject addComment(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        JsonObject v = vod(v(p, "id"));
        String content = v(p, "content");
        if (v == null) return fail("视频不存在或已下架");
        if (content.isEmpty() || content.length() > 200) return fail("评论内容为1到200个字");
        JsonObject c = comment(u, s(v, "vod_id"), content, "0", String.valueOf(now()));
        comments.add(c);
        task(u, "2");
        return ok(c);
    }

    private JsonObject vodHistory(Map<String, String> p) {
        if (v(p, "ids").isEmpty()) return fail("缺少视频");
        int limit = num(v(p, "limit")) > 0 ? num(v(p, "limit")) : 50;
        JsonObject r = new JsonObject();
        JsonObject a = viewer(p);
        for (String id : v(p, "ids").split(",")) {
            if (r.size() >= limit) break;
            if (vod(id) != null) r.add(id, detail(vod(id), a, true));
        }
        return ok(r);
    }

    private JsonObject noticeList(Map<String, String> p) {
        JsonObject u = user(p);
        boolean msg = v(p, "type").equals("1");
        List<JsonObject> rows = notices.stream().filter(n -> s(n, "notice_type").equals("1") == msg && forUser(n, u))
                .sorted(Comparator.comparingInt((JsonObject n) -> i(n, "notice_time")).thenComparingInt(n -> i(n, "notice_id")).reversed())
                .map(n -> {
                    JsonObject r = n.deepCopy();
                    r.addProperty("app_id", "1");
                    // app_id and notice_status are set to "1" on every row, whatever the seed's
                    // notice holds.
                    r.addProperty("notice_status", "1");
                    return r;
                }).collect(Collectors.toList());
        return ok(page(rows, p, pageSize()));
    }

    // ---- account: codes, register, login, password, profile

    private JsonObject sendMsg(Map<String, String> p) {
        String account = v(p, "phone"), type = v(p, "type");
        if (!validAccount(account)) return act("0", "请输入正确的手机号或邮箱", "");
        if (!type.matches("[12]")) return act("0", "参数错误", "");
        if (type.equals("1") && account(account) != null) return act("0", "该账号已注册", "");
        if (type.equals("2") && account(account) == null) return act("0", "该账号未注册", "");
        // The six-digit code goes only to standard output and to the codes map. No message is sent
        // to the phone number or mailbox, even though the answer reports that the code was sent.
        // codeFor reads the same map.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + account, code);
        System.out.println("apiserver: verification code for " + account + " is " + code);
        return act("1", "验证码已发送", "");
    }

    private boolean checkCode(String type, String account, String code) {
        return !code.isEmpty() && code.equals(codes.get(type + ":" + account)) && codes.remove(type + ":" + account) != null;
    }

    private JsonObject register(Map<String, String> p) {
        String account = v(p, "phone"), pwd = v(p, "password"), invite = v(p, "invite");
        if (!validAccount(account)) return fail("请输入正确的手机号或邮箱");
        if (!validPassword(pwd)) return fail("密码为6到16位");
        if (account(account) != null) return fail("该账号已注册");
        JsonObject inviter = invite.isEmpty() ? null : users.stream().filter(u -> s(u, "user_invite_code").equalsIgnoreCase(invite)).findFirst().orElse(null);
        if (!invite.isEmpty() && inviter == null) return fail("邀请码不存在");
        if (!checkCode("1", account, v(p, "code"))) return fail("验证码错误");
        JsonObject u = newUser(account, pwd, inviter);
        if (inviter != null) {
            add(inviter, "user_invite_num", 1);
            coin(inviter, i(cfg, "invite_coin"), "邀请好友：" + s(u, "user_nick_name"), "2", s(u, "user_id"));
            task(inviter, "4");
            int group = 1;
            for (JsonObject l : levels) if (i(inviter, "user_invite_num") >= i(l, "group_number")) group = Math.min(levels.size(), i(l, "group_id") + 1);
            for (int g = i(inviter, "group_id") + 1; g <= group; g++) {
                JsonObject l = (JsonObject) level(String.valueOf(g));
                add(inviter, "user_points", i(l, "group_points"));
                add(inviter, "user_down_points", i(l, "group_down_points"));
            }
            inviter.addProperty("group_id", String.valueOf(Math.max(group, i(inviter, "group_id"))));
        }
        return login(u);
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = account(v(p, "phone"));
        if (u == null || !s(u, "_pwd").equals(p.getOrDefault("password", ""))) return fail("账号或密码错误");
        return login(u);
    }

    private JsonObject findPassword(Map<String, String> p) {
        String account = v(p, "phone");
        if (account(account) == null) return fail("该账号未注册");
        if (!checkCode("2", account, v(p, "code"))) return fail("验证码错误");
        String token = token();
        resets.put(token, account);
        return ok(o("token", token));
    }

    private JsonObject password(Map<String, String> p) {
        String pwd = p.getOrDefault("pwd", ""), reset = v(p, "reset_token");
        if (!validPassword(pwd)) return act("0", "密码为6到16位", "");
        JsonObject u;
        if (!reset.isEmpty()) {
            String account = resets.remove(reset);
            u = account == null ? null : account(account);
            if (u == null) return act("0", "重置凭证已失效，请重新找回", "");
        } else {
            u = user(p);
            if (u == null) return act("0", "请先登录", "");
            if (!s(u, "_pwd").equals(p.getOrDefault("old_pwd", ""))) return act("0", "原密码错误", "");
        }
        u.addProperty("_pwd", pwd);
        JsonObject changed = u;
        tokens.values().removeIf(x -> x == changed);
        return act("1", "密码修改成功，请重新登录", "");
    }

    private JsonObject info(Map<String, String> p) {
        JsonObject a = viewer(p);
        if (a == null) return fail("登录已失效，请重新登录");
        return ok(o("user", pub(a), "group_link", seed.get("group_links"), "adv_list", o("banner_adv1", a(), "sign", a())));
    }

    private JsonObject change(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return act("0", "请先登录", "");
        String field = v(p, "field"), value = v(p, "value");
        String key = field.equals("sex") && value.matches("[012]") ? "user_sex"
                : field.equals("nick_name") && value.matches("[\\w\\u4e00-\\u9fa5&&[^_]]{2,16}") ? "user_nick_name"
                : field.equals("portrait") && value.matches("/static/avatar/(man|woman)/[1-9]\\.png") ? "user_portrait" : null;
        if (key == null) return act("0", "修改内容不合法", "");
        u.addProperty(key, value);
        return act("1", "修改成功", value);
    }

    // ---- coins, VIP, withdrawals, tasks, sign-in, promotion

    private JsonObject wallet(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        return ok(o("user_coin", s(u, "user_coin"), "cash_ratio", s(cfg, "cash_ratio"), "cash_min", s(cfg, "cash_min"),
                "user_alipay", s(u, "user_alipay"), "user_real_name", s(u, "user_real_name")));
    }

    private JsonObject cash(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        int money = num(v(p, "money"));
        String name = v(p, "name"), account = v(p, "account");
        if (money <= 0 || name.isEmpty() || account.isEmpty()) return fail("请填写完整的提现信息");
        if (money < i(cfg, "cash_min")) return fail("最低提现" + s(cfg, "cash_min") + "元");
        int need = money * i(cfg, "cash_ratio");
        if (need > i(u, "user_coin")) return fail("当前可提现的金额不足");
        coin(u, -need, "提现" + money + "元", "6", "0");
        u.addProperty("user_real_name", name);
        u.addProperty("user_alipay", account);
        // The withdrawal is only recorded, with status "0". Nothing in this class pays it out or
        // changes that status, so the coins spent by coin() above stay spent.
        cashes.add(o("user_id", s(u, "user_id"), "money", money, "name", name, "account", account, "time", now(), "status", "0"));
        notices.add(o("notice_id", id(), "notice_type", "1", "user_id", s(u, "user_id"), "notice_title", "提现申请已提交",
                "notice_content", "您申请提现" + money + "元至支付宝" + account + "，请等待审核。", "notice_link_name", "", "notice_link", "",
                "notice_index", "0", "notice_time", String.valueOf(now())));
        return ok(o("user_coin", s(u, "user_coin"), "user_real_name", name, "user_alipay", account));
    }

    private JsonObject exchange(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        if (!v(p, "type").equals("vip")) {
            return ok(o("coin", s(u, "user_coin"), "user_coin", s(u, "user_coin"), "vod_draw_coin", s(cfg, "vod_draw_coin"), "vod_down_coin", s(cfg, "vod_down_coin")));
        }
        JsonObject plans = new JsonObject();
        List<JsonObject> recharge = list("recharge");
        int selected = 1;
        for (int n = 0; n < recharge.size(); n++) if (i(recharge.get(n), "exchange_coin") <= i(u, "user_coin")) selected = n + 1;
        for (int n = 0; n < recharge.size(); n++) {
            JsonObject r = recharge.get(n).deepCopy();
            // recharge_status and exchange_status are always "1", so every plan is shown as
            // available.
            r.addProperty("recharge_status", "1");
            r.addProperty("exchange_status", "1");
            r.addProperty("recharge_selected", n + 1 == selected ? "1" : "0");
            plans.add(String.valueOf(n + 1), r);
        }
        return ok(o("list", plans, "selected", String.valueOf(selected), "user_coin", s(u, "user_coin")));
    }

    private JsonObject exchangePoints(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        String type = v(p, "type");
        int count = num(v(p, "num"));
        if (!type.matches("points|down_points") || count <= 0) return fail("请添加兑换次数");
        int cost = count * i(cfg, type.equals("points") ? "vod_draw_coin" : "vod_down_coin");
        if (cost > i(u, "user_coin")) return fail("您当前的金币不足");
        coin(u, -cost, (type.equals("points") ? "兑换观看次数×" : "兑换下载次数×") + count, "4", "0");
        add(u, "user_" + type, count);
        return ok(o("user_points", s(u, "user_points"), "user_down_points", s(u, "user_down_points"), "user_coin", s(u, "user_coin")));
    }

    private JsonObject clogList(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        String uid = s(u, "user_id");
        List<JsonObject> mine = clogs.stream().filter(c -> s(c, "user_id").equals(uid)).collect(Collectors.toList());
        long active = users.stream().filter(x -> s(x, "user_pid").equals(uid) && i(x, "user_login_num") > 1).count();
        int earned = mine.stream().mapToInt(c -> Math.max(0, i(c, "clog_coin"))).sum();
        JsonObject r = page(mine, p, pageSize());
        r.addProperty("invite_num", s(u, "user_invite_num"));
        r.addProperty("active_num", String.valueOf(active));
        r.addProperty("coin_num", String.valueOf(earned));
        return ok(r);
    }

    private JsonObject exchangeVip(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        JsonObject plan = list("recharge").stream().filter(r -> s(r, "recharge_id").equals(v(p, "id"))).findFirst().orElse(null);
        if (plan == null) return fail("会员套餐不存在");
        if (i(plan, "exchange_coin") > i(u, "user_coin")) return fail("您当前的金币不足");
        coin(u, -i(plan, "exchange_coin"), "兑换会员：" + s(plan, "recharge_name"), "5", "0");
        long from = Math.max(now(), Math.max(0, num(s(u, "user_end_time"))));
        u.addProperty("user_end_time", String.valueOf(from + 86400L * i(plan, "recharge_day")));
        return ok(o("user_coin", s(u, "user_coin"), "user_vip", "1", "user_end_time", s(u, "user_end_time")));
    }

    private JsonObject taskList(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        JsonObject d = daily(u);
        JsonArray r = new JsonArray();
        for (JsonObject t : list("tasks")) {
            int done = Math.min(Math.max(0, i(d, "task" + s(t, "task_id"))), i(t, "task_num"));
            JsonObject row = t.deepCopy();
            // task_free_time and task_status are fixed on every row. Only task_finish and
            // task_finish_num come from today's counters.
            row.addProperty("task_free_time", "0");
            row.addProperty("task_status", "1");
            row.addProperty("task_finish", done >= i(t, "task_num") ? "1" : "0");
            row.addProperty("task_finish_num", String.valueOf(done));
            r.add(row);
        }
        return ok(r);
    }

    private JsonObject sign(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("请先登录");
        if (today().equals(s(u, "_sign_date"))) return fail("今日已签到");
        boolean streak = LocalDate.now().minusDays(1).toString().equals(s(u, "_sign_date"));
        u.addProperty("user_sign_day", String.valueOf(streak ? i(u, "user_sign_day") + 1 : 1));
        u.addProperty("_sign_date", today());
        u.addProperty("user_sign_time", String.valueOf(now()));
        coin(u, i(cfg, "sign_coin"), "每日签到", "1", "0");
        return ok(o("task_coin", s(cfg, "sign_coin"), "user_coin", s(u, "user_coin"), "user_sign", "1",
                "user_sign_day", s(u, "user_sign_day"), "user_sign_time", s(u, "user_sign_time")));
    }

    private JsonObject shareInfo(Map<String, String> p) {
        JsonObject a = viewer(p);
        if (a == null) return fail("登录已失效，请重新登录");
        JsonObject group = new JsonObject();
        for (JsonObject l : levels) group.add(s(l, "group_id"), level(s(l, "group_id")));
        return ok(o("group", group, "user", pub(a), "guest", o("points", s(cfg, "guest_points"), "down_points", s(cfg, "guest_down_points"))));
    }

    private JsonObject shareMoney(Map<String, String> p) {
        JsonObject a = viewer(p);
        if (a == null) return fail("登录已失效，请重新登录");
        String code = s(a, "user_invite_code");
        String text = s(cfg, "share_text") + (code.isEmpty() ? "" : "我的邀请码：" + code + "，下载地址：" + base + "/share?code=" + code);
        return ok(o("content", text, "share_text", text));
    }

    private JsonObject gbook(Map<String, String> p) {
        String type = v(p, "type"), content = v(p, "content");
        if (!type.matches("[1-5]") || content.isEmpty()) return act("0", "请填写反馈内容", "");
        if (type.equals("3") && v(p, "img").isEmpty()) return act("0", "请上传截图", "");
        JsonObject a = viewer(p);
        // The feedback is kept only in the feedback list, which nothing in this class reads. img
        // is checked for being non-empty on type "3" and is otherwise stored as given.
        feedback.add(o("type", type, "content", content, "img", v(p, "img"), "vod_id", v(p, "id"), "user_id", a == null ? "" : s(a, "user_id"), "time", now()));
        return act("1", "感谢您的反馈，我们会尽快处理", "");
    }

    /** The optional parse service: answers a play URL of this server's own episodes, nothing else. */
    synchronized JsonObject parse(String url) {
        for (JsonObject v : vods) {
            JsonArray lines = v.getAsJsonArray("lines");
            for (int n = 0; n < lines.size(); n++) {
                for (JsonElement e : group(v, n, true).getAsJsonArray("list")) {
                    // The URL is matched only against episode URLs that this server builds, with
                    // the same base, so any other URL gets the failure answer below. A match
                    // returns the URL unchanged with a fixed parse flag and label.
                    if (s(e.getAsJsonObject(), "url").equals(url)) return o("url", url, "parse", 0, "jxFrom", "stand-in");
                }
            }
        }
        return o("code", 0, "msg", "无法解析", "url", "");
    }
}
