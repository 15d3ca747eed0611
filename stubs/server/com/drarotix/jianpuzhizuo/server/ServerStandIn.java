// Stands in for the app's servers: the API host, the Discuz site host, and the WeChat and QQ sign-in hosts.
package com.drarotix.jianpuzhizuo.server;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One in-process HTTP server on 127.0.0.1 and a free port for every host the app calls, routed by
 * path (and id=/mod=/apiid= for the Discuz paths). State lives in memory, seeded from seed.json
 * beside this file. start() sets the system property jianpu.server before Constant is loaded.
 */
public final class ServerStandIn {
    public static final String SM4_KEY = "YOUR_SM4_KEY_16B";
    private static final String BRIDGE = "jianpu.server.member";
    private static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = Constant.page_count;
    private static String base;
    private static List<JsonObject> scores, articles, words, forums, threads, levels;
    private static final Map<String, JsonObject> tokens = new HashMap<>(), users = new HashMap<>();
    private static final Map<String, JsonObject> wxTokens = new HashMap<>(), orders = new HashMap<>();
    private static final Map<String, Map<String, JsonObject>> collects = new HashMap<>();
    private static final Set<String> members = new HashSet<>();

    /** Starts the server once per JVM and points the app at it (jianpu.server). */
    public static synchronized void start() {
        if (System.getProperties().get(BRIDGE) != null) return;
        try {
            JsonObject seed = JsonParser.parseString(text(new FileInputStream(new File(System.getProperty(
                    "jianpu.server.seed", "stubs/server/com/drarotix/jianpuzhizuo/server/seed.json"))))).getAsJsonObject();
            scores = list(seed, "scores");
            articles = list(seed, "articles");
            words = list(seed, "words");
            forums = list(seed, "forums");
            threads = list(seed, "threads");
            levels = list(seed, "levels");
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", ServerStandIn::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
        System.setProperty("jianpu.server", base);
        System.getProperties().put(BRIDGE, (Consumer<String>) ServerStandIn::member);
    }

    /** A test's own call: the user with this token, open id or user id becomes a member (level 2). */
    @SuppressWarnings("unchecked")
    public static void makeMember(String tokenOrUser) {
        start();
        ((Consumer<String>) System.getProperties().get(BRIDGE)).accept(tokenOrUser);
    }

    private static synchronized void member(String who) {
        JsonObject u = tokens.containsKey(who) ? tokens.get(who) : users.get(who);
        for (JsonObject x : users.values()) if (u == null && str(x, "id").equals(who)) u = x;
        members.add(u == null ? who : str(u, "open_id"));
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        Object reply;
        try {
            reply = route(x);
        } catch (RuntimeException e) {
            reply = o("code", 500, "msg", String.valueOf(e));
        }
        byte[] out = reply == null ? "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
                : reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : G.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png"
                : reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        x.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object route(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = form(x.getRequestURI().getRawQuery());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = bytes(x.getRequestBody());
        JsonObject body = new JsonObject();
        if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(form(new String(raw, StandardCharsets.UTF_8)));
        if (type.contains("json") && raw.length > 0) body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        if (type.startsWith("multipart/")) for (Map.Entry<String, String> e : multipart(raw, type).entrySet()) body.addProperty(e.getKey(), e.getValue());
        String tok = x.getRequestHeaders().getFirst("token");
        for (String k : new String[]{"Token", "token", "apitoken"}) if (tok == null || tok.isEmpty()) tok = q.get(k);
        JsonObject user = tok == null ? null : tokens.get(tok);
        switch (path) {
            case "forum.php":
                return "forumdisplay".equals(q.get("mod")) ? forumDisplay(q) : "viewthread".equals(q.get("mod")) ? viewThread(q) : forumList();
            case "search.php":
                return search(q);
            case "plugin.php":
                return plugin(q, user);
            case "sns/oauth2/access_token":
                return wxToken(q);
            case "sns/userinfo":
                return wxUser(q);
            case "oauth2.0/me":
                // Any access_token, including a missing one, gets an openid derived from the token
                // text; the QQ service answers an unknown or expired token with an error instead
                // of an openid.
                JsonObject me = o("client_id", Constant.appId, "openid", qqOpenId(q.get("access_token")));
                if ("1".equals(q.get("unionid"))) me.addProperty("unionid", "UID_" + qqOpenId(q.get("access_token")));
                return "callback( " + G.toJson(me) + " );";
            case "api/login/index":
                return login(q);
            case "api/user/level_info_new":
                JsonObject level = find(levels, "id", q.get("level_id"));
                return level == null ? o("code", 1, "msg", "等级不存在") : o("code", 0, "msg", "ok", "data", level);
            case "home/music/xmllist":
                return scoreList(q, Comparator.comparingInt((JsonObject s) -> -num(s, "id")));
            case "home/music/collect_sort":
                return scoreList(q, Comparator.comparingInt((JsonObject s) -> -collectCount(str(s, "id"))).thenComparingInt(s -> num(s, "id")));
            case "api/music/music_js":
                return musicJs(q.get("id"));
            default:
        }
        if (path.endsWith(".png")) return png(path);
        if (path.matches("[^/]*\\d[^/]*")) return scoreJson(path);
        if (!path.startsWith("api/")) return null;
        if (user == null) return o("code", 401, "msg", "token失效,请重新登录");
        switch (path) {
            case "api/user/user_info":
                return o("code", 0, "msg", "ok", "data", userView(user));
            case "api/order/add":
                return order(q, user);
            case "api/music/addxml":
            case "api/music/addcontent":
                return publish(body, user);
            case "api/music_collect/collect":
            case "api/music_collect/collect_ot":
                return collect(user, path.endsWith("_ot"), body);
            case "api/music_collect/cancel_collect":
            case "api/music_collect/cancel_collect_ot":
                boolean gone = collection(user, path.endsWith("_ot")).remove(str(body, "music_id")) != null;
                return gone ? o("code", 0, "msg", "已取消收藏") : o("code", 1, "msg", "未收藏");
            case "api/music_collect/collect_list":
            case "api/music_collect/collect_list_ot":
                return o("code", 0, "msg", "ok", "data", collection(user, path.endsWith("_ot")).values());
            default:
                return null;
        }
    }

    // ---- Discuz site host ----

    private static Object plugin(Map<String, String> q, JsonObject user) {
        String id = String.valueOf(q.get("id"));
        if (id.equals("jnpar_discuzapi") && "4".equals(q.get("apiid"))) {
            List<JsonObject> l = filter(articles, a -> empty(q.get("catid")) || q.get("catid").equals(str(a, "catid")));
            String by = empty(q.get("orderby")) ? "aid" : q.get("orderby");
            l.sort(Comparator.comparingInt((JsonObject a) -> num(a, by) * ("asc".equals(q.get("ascdesc")) ? 1 : -1)));
            return o("code", "1", "pagenav", pages(l.size()), "contents", page(l, q, PAGE));
        }
        if (id.equals("jnpar_discuzapi") && "3".equals(q.get("apiid"))) {
            if (user == null) return o("code", "401", "msg", "token失效");
            boolean m = level(user) > 1;
            return o("code", "1", "data", o("uid", str(user, "id"), "username", str(user, "nickname"), "groupid", m ? "22" : "9",
                    "groupexpiry", endTime(user), "extcredit", o("extcredits3", "0")));
        }
        if (id.equals("xcrecords:xyapi")) {
            List<JsonObject> l = filter(words, w -> true);
            l.sort(Comparator.comparingInt((JsonObject w) -> -num(w, "num")));
            return o("code", "1", "pagenav", pages(l.size()), "lists", page(l, q, PAGE));
        }
        if (id.equals("xinxiu_network:extend")) {
            String openid = qqOpenId(q.get("token"));
            return o("client_id", Constant.appId, "openid", openid, "unionid", "UID_" + openid);
        }
        if (id.equals("jnpar_pay:query2")) {
            JsonObject order = orders.get(String.valueOf(q.get("out_trade_no")));
            // every order stays unpaid: message "0"
            return order == null ? o("code", "0", "message", "订单不存在")
                    : o("code", "1", "message", "0", "status", "未支付", "out_trade_no", str(order, "out_trade_no"));
        }
        return null;
    }

    private static Object forumList() {
        JsonArray a = new JsonArray();
        for (JsonObject f : forums) {
            JsonObject c = f.deepCopy();
            c.addProperty("threads", filter(threads, t -> str(t, "fid").equals(str(f, "fid"))).size() + "");
            a.add(c);
        }
        return o("code", "1", "data", a);
    }

    private static Object forumDisplay(Map<String, String> q) {
        List<JsonObject> l = filter(threads, t -> str(t, "fid").equals(q.get("fid")));
        l.sort(Comparator.comparingInt((JsonObject t) -> -num(t, "tid")));
        return o("code", "1", "allnum", l.size() + "", "data", page(l, q, PAGE));
    }

    private static Object viewThread(Map<String, String> q) {
        JsonObject t = find(threads, "tid", q.get("tid"));
        if (t == null) return o("code", "0", "msg", "主题不存在");
        t.addProperty("views", num(t, "views") + 1 + "");
        JsonObject c = t.deepCopy();
        c.addProperty("video", base + str(t, "video"));
        return o("code", "1", "data", c);
    }

    private static Object search(Map<String, String> q) {
        String kw = q.containsKey("kw") ? q.get("kw").trim() : "";
        List<JsonObject> l = filter(articles, a -> (empty(q.get("column")) || q.get("column").equals(str(a, "catid")))
                && str(a, "title").toLowerCase().contains(kw.toLowerCase()));
        if (!kw.isEmpty()) {  // the search records behind the ranking list
            JsonObject w = find(words, "keywd", kw);
            if (w == null) words.add(w = o("keywd", kw, "num", "0"));
            w.addProperty("num", num(w, "num") + 1 + "");
            w.addProperty("logtime", System.currentTimeMillis() / 1000 + "");
            w.addProperty("maxc", l.size() + "");
        }
        return o("code", "1", "pagenav", pages(l.size()), "contents", page(l, q, PAGE));
    }

    // ---- API host ----

    private static Object login(Map<String, String> q) {
        String openId = q.get("open_id"), time = q.get("timestamp");
        if (empty(openId) || empty(time) || !md5(openId + time + Constant.key).equals(q.get("sign")))
            return o("code", 1, "msg", "签名错误");
        JsonObject u = users.get(openId);
        if (u == null) users.put(openId, u = o("id", 10000 + users.size() + 1, "open_id", openId));
        if (!empty(q.get("nickname"))) u.addProperty("nickname", q.get("nickname"));
        String token = md5(openId + time + System.nanoTime());
        tokens.put(token, u);
        return o("code", 0, "msg", "登录成功", "token", token, "data", userView(u));
    }

    private static JsonObject userView(JsonObject u) {
        return o("id", num(u, "id"), "nickname", str(u, "nickname"), "open_id", str(u, "open_id"), "level", level(u), "end_time", endTime(u));
    }

    private static int level(JsonObject u) {
        return members.contains(str(u, "open_id")) ? 2 : 1;
    }

    private static String endTime(JsonObject u) {
        return level(u) > 1 ? System.currentTimeMillis() / 1000 + 366L * 86400 + "" : "";
    }

    private static Object order(Map<String, String> q, JsonObject user) {
        JsonObject level = find(levels, "id", q.get("level_id"));
        if (level == null) return o("code", 1, "msg", "等级不存在");
        String no = "JP" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = o("out_trade_no", no, "money", str(level, "money"), "title", q.containsKey("title") ? q.get("title") : str(level, "title"),
                "level_id", str(level, "id"), "day", q.containsKey("day") ? q.get("day") : str(level, "day"), "uid", num(user, "id"));
        orders.put(no, order);
        return o("code", 0, "msg", "下单成功", "data", order);
    }

    private static Object scoreList(Map<String, String> q, Comparator<JsonObject> order) {
        String key = q.containsKey("key") ? q.get("key").trim().toLowerCase() : "";
        List<JsonObject> l = filter(scores, s -> str(s, "song_name").toLowerCase().contains(key));
        l.sort(order);
        JsonArray a = new JsonArray();
        int limit = empty(q.get("limit")) ? PAGE : Integer.parseInt(q.get("limit"));
        for (JsonElement s : page(l, q, limit)) a.add(scoreView(s.getAsJsonObject()));
        return o("code", 0, "msg", "ok", "data", o("total", l.size(), "secondData", a));
    }

    private static JsonObject scoreView(JsonObject s) {
        JsonObject c = s.deepCopy();
        c.remove("content");
        if (c.has("url")) c.addProperty("url", base + str(s, "url"));
        c.addProperty("collect", collectCount(str(s, "id")));
        return c;
    }

    private static Object musicJs(String id) {
        JsonObject s = find(scores, "id", id);
        if (s == null || !s.has("content")) return o("code", 1, "msg", s == null ? "曲谱不存在" : "该曲谱只有网页版");
        s.addProperty("view", num(s, "view") + 1);
        JsonObject c = scoreView(s);
        c.addProperty("json_filename", sm4(str(s, "content")));
        return o("code", 0, "msg", "ok", "data", c);
    }

    /** GET {id} on the API host: the score as the editor's JSON (JpEditBean), header fields only. */
    private static Object scoreJson(String path) {
        JsonObject s = find(scores, "id", path.replaceAll("\\D", ""));
        if (s == null) return null;
        return o("title", str(s, "song_name"), "lyricist", str(s, "lyricist"), "composer", str(s, "composer"), "jz", str(s, "time_signature"),
                "ds", str(s, "o_signature"), "xd", str(s, "key_signature"), "speed", str(s, "beats_per_minute"), "singer", str(s, "singer"),
                "notes", new JsonArray());
    }

    /** api/music/addxml (multipart, the txt file in part "file") and api/music/addcontent (JSON). */
    private static Object publish(JsonObject b, JsonObject user) {
        String content = b.has("file") ? str(b, "file") : str(b, "content");
        String name = b.has("sname") ? str(b, "sname") : str(b, "song_name");
        if (content.trim().isEmpty() || name.trim().isEmpty()) return o("code", 1, "msg", "曲谱内容或曲名为空");
        int id = 0;
        for (JsonObject s : scores) id = Math.max(id, num(s, "id"));
        String deerjs = str(b, "deerjs");
        JsonObject s = o("id", id + 1, "song_name", name, "singer", str(b, "singer"), "composer", str(b, "composer"), "lyricist", str(b, "lyricist"),
                "time_signature", b.has("paihao") ? str(b, "paihao") : str(b, "time_signature"),
                "o_signature", b.has("yuandiao") ? str(b, "yuandiao") : str(b, "o_signature"),
                "key_signature", b.has("xuandiao") ? str(b, "xuandiao") : str(b, "key_signature"),
                "beats_per_minute", num(b, b.has("paishu") ? "paishu" : "beats_per_minute"), "arranger", str(b, "arranger"),
                "deerjs", deerjs.matches("\\d+") ? Integer.valueOf(deerjs) : null, "username", str(user, "nickname"), "uid", num(user, "id"),
                "view", 0, "create_time", System.currentTimeMillis() / 1000 + "", "content", content);
        scores.add(s);
        return o("code", 0, "msg", "发布成功", "data", o("id", id + 1));
    }

    private static Map<String, JsonObject> collection(JsonObject user, boolean other) {
        return collects.computeIfAbsent(str(user, "id") + (other ? ":ot" : ""), k -> new LinkedHashMap<>());
    }

    private static int collectCount(String musicId) {
        int n = 0;
        for (Map.Entry<String, Map<String, JsonObject>> e : collects.entrySet())
            if (!e.getKey().endsWith(":ot") && e.getValue().containsKey(musicId)) n++;
        return n;
    }

    private static Object collect(JsonObject user, boolean other, JsonObject b) {
        String id = str(b, "music_id");
        JsonObject target = other ? find(articles, "aid", id) : find(scores, "id", id);
        if (target == null) return o("code", 1, "msg", "曲谱不存在");
        Map<String, JsonObject> c = collection(user, other);
        if (c.containsKey(id)) return o("code", 1, "msg", "已收藏");
        JsonObject item = other ? o("id", c.size() + 1) : scoreView(target);
        item.addProperty("music_id", Integer.valueOf(id));
        item.addProperty("title", b.has("title") ? str(b, "title") : str(target, other ? "title" : "song_name"));
        item.addProperty("create_time", System.currentTimeMillis() / 1000 + "");
        c.put(id, item);
        return o("code", 0, "msg", "收藏成功");
    }

    // ---- sign-in hosts ----

    private static Object wxToken(Map<String, String> q) {
        // Any non-empty code passes here as long as the app id and secret match, and the same code
        // always maps to the same openid; the WeChat service itself accepts only a code it issued,
        // and only once.
        if (!Constant.WeiXin_APPID.equals(q.get("appid")) || !Constant.WeiXin_Secret.equals(q.get("secret")) || empty(q.get("code")))
            return o("errcode", 40029, "errmsg", "invalid code");
        String code = q.get("code"), token = md5(code + System.nanoTime()), openid = "o" + md5("wx" + code).substring(0, 27);
        wxTokens.put(token, o("openid", openid, "unionid", "u" + md5("union" + code).substring(0, 27),
                "nickname", "微信用户" + openid.substring(1, 5)));
        return o("access_token", token, "expires_in", 7200, "refresh_token", md5(token), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", str(wxTokens.get(token), "unionid"));
    }

    private static Object wxUser(Map<String, String> q) {
        JsonObject u = wxTokens.get(String.valueOf(q.get("access_token")));
        if (u == null || !str(u, "openid").equals(q.get("openid"))) return o("errcode", 40001, "errmsg", "invalid credential");
        JsonObject c = u.deepCopy();
        c.addProperty("sex", 0);
        c.addProperty("country", "CN");
        c.addProperty("headimgurl", base + "/avatar/" + str(u, "openid") + ".png");
        c.add("privilege", new JsonArray());
        return c;
    }

    private static String qqOpenId(String token) {
        return md5("qq" + token).substring(0, 32).toUpperCase();
    }

    /** Any *.png (avatars, forum icons, covers): a plain square coloured by its path. */
    private static byte[] png(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    /** SM4/ECB/PKCS5Padding with SM4_KEY, as lowercase hex: what Sm4Util.decodeByStr reads. */
    public static String sm4(String plain) {
        try {
            PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(new SM4Engine());
            c.init(true, new KeyParameter(SM4_KEY.getBytes(StandardCharsets.UTF_8)));
            byte[] in = plain.getBytes(StandardCharsets.UTF_8), out = new byte[c.getOutputSize(in.length)];
            int n = c.processBytes(in, 0, in.length, out, 0);
            return hex(out, n + c.doFinal(out, n));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return hex(d, d.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(String.format("%02x", b[i]));
        return sb.toString();
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject j : l) if (p.test(j)) r.add(j);
        return r;
    }

    private static JsonObject find(List<JsonObject> l, String field, String value) {
        for (JsonObject j : l) if (str(j, field).equals(value)) return j;
        return null;
    }

    private static JsonArray page(List<JsonObject> l, Map<String, String> q, int size) {
        int p = Math.max(1, empty(q.get("page")) ? 1 : Integer.parseInt(q.get("page").trim()));
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(l.size(), p * size); i++) a.add(l.get(i));
        return a;
    }

    private static String pages(int total) {
        return (total + PAGE - 1) / PAGE + "";
    }

    private static String str(JsonObject j, String f) {
        return j.has(f) && !j.get(f).isJsonNull() ? j.get(f).getAsString() : "";
    }

    private static int num(JsonObject j, String f) {
        String s = str(j, f);
        return s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Minimal multipart/form-data reader: part name to its text (the file part too). */
    private static Map<String, String> multipart(byte[] raw, String type) {
        Map<String, String> m = new LinkedHashMap<>();
        String body = new String(raw, StandardCharsets.UTF_8), boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4);
            m.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return m;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String text(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new String(bytes(i), StandardCharsets.UTF_8);
        }
    }
}
