// Stand-in for the app's backend server (described in ../shared/API.md):
// an in-memory HTTP server on 127.0.0.1, seeded from /backend/seed.json on the class path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String LOGIN_FIRST = "请先登录";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, JsonElement>> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private byte[] placeholder;

    // Catalogue from the seed (report_count and stock are changed in place).
    private List<JsonObject> brands, styles, models, dealers, prices, specials;
    // State that requests change.
    private Set<String> accounts;
    private Map<String, String> codes;      // "mobile|action" -> code
    private Map<String, String> lastCode;   // mobile -> last code sent, any action
    private Map<String, String> sessions;   // PHPSESSID -> mobile
    private Map<String, List<Follow>> follows; // mobile -> follows, oldest first
    private List<JsonObject> reports, feedback, orders;

    /** One followed model; its id is the model id. */
    private static class Follow {
        int modelId;
        long priceThis, createTime;
        boolean seen;
    }

    /** One request: its fields, the signed-in user, and what the answer needs. */
    private static class Call {
        final Map<String, String> p = new HashMap<>();
        String sid, user;
        String message = "操作成功";
        final List<String> cookies = new ArrayList<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    /** An error answer with the given message. */
    private static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        ApiError(String message) { super(message); }
    }

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/placeholder.png")) {
            placeholder = in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        load();
        routes.put("/passport/login", this::login);
        routes.put("/passport/register", this::register);
        routes.put("/hash/request", this::hashRequest);
        routes.put("/sales/index", this::salesIndex);
        routes.put("/sales/show", this::salesShow);
        routes.put("/price/brandList", this::brandList);
        routes.put("/price/styleList", this::styleList);
        routes.put("/price/modelList", this::modelList);
        routes.put("/price/list", this::priceList);
        routes.put("/price/conf", this::conf);
        routes.put("/my/index", this::myIndex);
        routes.put("/myReport/pricePost", this::reportPost);
        routes.put("/feedback/post", this::feedbackPost);
        routes.put("/myFollow/post", this::followPost);
        routes.put("/myOrder/post", this::orderPost);
        routes.put("/passport/logout", this::logout);
        routes.put("/myFollow/index", this::followIndex);
        routes.put("/myFollow/unPost", this::unFollow);
    }

    // ---- public API ----

    public void start() { start(0); }

    private void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
        pool = null;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/api"; }

    public synchronized String codeFor(String mobile) { return lastCode.get(mobile); }

    public synchronized void reset() { load(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- seed ----

    private synchronized void load() {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        long now = now();
        brands = list(seed, "brands");
        styles = list(seed, "styles");
        models = list(seed, "models");
        dealers = list(seed, "dealers");
        prices = list(seed, "prices");
        specials = list(seed, "specials");
        for (JsonObject s : specials) s.addProperty("create_time", now - num(s, "age_days") * 86400);
        accounts = new HashSet<>();
        codes = new HashMap<>();
        lastCode = new HashMap<>();
        sessions = new HashMap<>();
        follows = new HashMap<>();
        reports = new ArrayList<>();
        feedback = new ArrayList<>();
        orders = new ArrayList<>();
        for (JsonObject u : list(seed, "users")) {
            String mobile = u.get("mobile").getAsString();
            accounts.add(mobile);
            List<Follow> fl = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("follows")) {
                JsonObject o = e.getAsJsonObject();
                Follow f = new Follow();
                f.modelId = o.get("model_id").getAsInt();
                f.priceThis = o.get("price_this").getAsLong();
                f.createTime = now - o.get("age_days").getAsLong() * 86400;
                f.seen = o.has("seen") && o.get("seen").getAsBoolean();
                fl.add(f);
            }
            fl.sort(Comparator.comparingLong(f -> f.createTime));
            follows.put(mobile, fl);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/api") && !path.startsWith("/api/")) {
                // every other path is a picture
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, placeholder.length);
                ex.getResponseBody().write(placeholder);
                return;
            }
            Function<Call, JsonElement> route = routes.get(path.substring(4));
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Call c = new Call();
            parseForm(ex.getRequestURI().getRawQuery(), c.p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), c.p);
            c.sid = cookie(ex, "PHPSESSID");
            boolean ok = true;
            JsonElement data;
            synchronized (this) {
                c.user = c.sid == null ? null : sessions.get(c.sid);
                try {
                    data = route.apply(c);
                } catch (ApiError e) {
                    ok = false;
                    c.message = e.getMessage();
                    c.cookies.clear();
                    data = null;
                }
            }
            int port = server.getAddress().getPort();
            JsonObject out = json("state", ok ? "success" : "error", "message", c.message, "api_version", "1",
                    "force_version", "0", "role_type", "0", "server_time", txt(now()),
                    "web_url", "http://127.0.0.1:" + port + "/", "data", data);
            byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            for (String ck : c.cookies) ex.getResponseHeaders().add("Set-Cookie", ck);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers) {
            for (String part : h.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    String v = part.substring(eq + 1).trim();
                    return v.isEmpty() || v.equals("null") ? null : v;
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int intParam(Call c, String k, int def) {
        int v = toInt(c.get(k));
        return v < 0 ? def : v;
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    private static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

    private static long num(JsonObject o, String k) { return o.get(k).getAsLong(); }

    private static <T> List<T> page(List<T> all, Call c) {
        int size = intParam(c, "pageSize", 10);
        if (size == 0) size = 10;
        int from = Math.min(all.size(), intParam(c, "page", 0) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private String requireUser(Call c) {
        if (c.user == null) throw new ApiError(LOGIN_FIRST);
        return c.user;
    }

    private List<JsonObject> quotesOf(int modelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : prices) if (q.get("model_id").getAsInt() == modelId) out.add(q);
        out.sort(Comparator.comparingLong((JsonObject q) -> num(q, "price")).thenComparingInt(BackendServer::id));
        return out;
    }

    /** Lowest price among a model's quotes (0 when it has none). */
    private long minPrice(int modelId) {
        List<JsonObject> q = quotesOf(modelId);
        return q.isEmpty() ? 0 : num(q.get(0), "price");
    }

    private long cbhPrice(int modelId) {
        for (JsonObject q : quotesOf(modelId)) if (str(q, "source").equals("cbh")) return num(q, "price");
        return 0;
    }

    private List<JsonObject> modelsOf(int styleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : models) if (m.get("style_id").getAsInt() == styleId) out.add(m);
        return out;
    }

    private JsonObject styleOf(JsonObject model) { return byId(styles, model.get("style_id").getAsInt()); }

    private JsonObject carParams(JsonObject model) {
        JsonObject style = styleOf(model);
        JsonObject brand = byId(brands, style.get("brand_id").getAsInt());
        return json("brand_name", str(brand, "brand_name"), "brand_logo_middle", str(brand, "logo_middle"),
                "style_name", str(style, "style_name"), "style_image_middle", str(style, "image_middle"),
                "model_name", str(model, "model_name"));
    }

    private Follow followOf(String mobile, int modelId) {
        if (mobile == null) return null;
        for (Follow f : follows.getOrDefault(mobile, List.of())) if (f.modelId == modelId) return f;
        return null;
    }

    private int followIs(Call c, int modelId) { return followOf(c.user, modelId) == null ? 0 : modelId; }

    /** The user's follows, newest first. */
    private List<Follow> followsNewestFirst(String mobile) {
        List<Follow> out = new ArrayList<>(follows.getOrDefault(mobile, List.of()));
        Collections.reverse(out);
        out.sort(Comparator.comparingLong((Follow f) -> f.createTime).reversed());
        return out;
    }

    private JsonObject dealerJson(int dealerId, boolean withId) {
        JsonObject d = byId(dealers, dealerId);
        JsonObject o = new JsonObject();
        if (withId) o.addProperty("id", d == null ? "" : txt(dealerId));
        for (String k : new String[]{"corp_name", "city_text", "cbh_400", "xcar_400", "athm_400", "bita_400"}) {
            o.addProperty(k, d == null || !d.has(k) ? "" : str(d, k));
        }
        return o;
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String txt(Object v) { return String.valueOf(v); }

    // ---- passport ----

    private void checkCode(String mobile, String action, String code) {
        String key = mobile + "|" + action;
        String want = codes.get(key);
        if (want == null || !want.equals(code)) throw new ApiError("验证码错误");
        codes.remove(key);
    }

    private JsonElement signIn(Call c, String mobile) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), mobile);
        c.cookies.add("PHPSESSID=" + token + "; Path=/");
        c.cookies.add("_account=" + mobile + "; Path=/");
        c.cookies.add("keepLogin=1; Path=/");
        return json("item", json("username", mobile));
    }

    private JsonElement login(Call c) {
        String mobile = c.get("mobile");
        if (!accounts.contains(mobile)) throw new ApiError("该手机号尚未注册");
        checkCode(mobile, "login", c.get("hash_code"));
        c.message = "登录成功";
        return signIn(c, mobile);
    }

    private JsonElement register(Call c) {
        String mobile = c.get("mobile");
        if (mobile.isEmpty()) throw new ApiError("请输入手机号");
        if (accounts.contains(mobile)) throw new ApiError("该手机号已注册");
        checkCode(mobile, "register", c.get("hash_code"));
        accounts.add(mobile);
        follows.put(mobile, new ArrayList<>());
        c.message = "注册成功";
        return signIn(c, mobile);
    }

    private JsonElement hashRequest(Call c) {
        String mobile = c.get("mobile");
        String action = c.get("action");
        if (mobile.isEmpty()) throw new ApiError("请输入手机号");
        if (!action.equals("register") && !action.equals("login")) throw new ApiError("无效的操作");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "|" + action, code);
        lastCode.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        c.message = "验证码已发送至" + mobile;
        return null;
    }

    private JsonElement logout(Call c) {
        if (c.sid != null) sessions.remove(c.sid);
        c.message = "已退出登录";
        return null;
    }

    // ---- specials ----

    private JsonElement salesIndex(Call c) {
        List<JsonObject> all = new ArrayList<>(specials);
        all.sort(Comparator.comparingLong((JsonObject s) -> num(s, "create_time"))
                .thenComparingInt(BackendServer::id).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject s : page(all, c)) {
            list.add(json("id", txt(id(s)), "title", str(s, "title"), "title_second", str(s, "title_second"),
                    "stock", s.get("stock").getAsInt(), "create_time", num(s, "create_time"), "image", str(s, "image")));
        }
        return json("list", list);
    }

    private JsonElement salesShow(Call c) {
        JsonObject s = byId(specials, toInt(c.get("id")));
        if (s == null) throw new ApiError("车辆不存在");
        int modelId = s.get("model_id").getAsInt();
        JsonObject item = json("id", txt(id(s)), "model_id", txt(modelId), "title", str(s, "title"),
                "title_second", str(s, "title_second"), "tags", str(s, "tags"),
                "car_params", carParams(byId(models, modelId)),
                "guiding_price", num(s, "guiding_price"), "cbh_price", num(s, "cbh_price"),
                "color_outside", str(s, "color_outside"), "color_inside", str(s, "color_inside"),
                "image", str(s, "image"), "image_thumb", str(s, "image_thumb"), "stock", txt(s.get("stock").getAsInt()),
                "loc_params", json("loc_city", str(s, "loc_city")),
                "dealer_name", str(s, "dealer_name"), "dealer_telephone", str(s, "dealer_telephone"),
                "core_conf", str(s, "core_conf"), "create_time", txt(num(s, "create_time")));
        return json("item", item, "follow_is", followIs(c, modelId));
    }

    // ---- prices ----

    private JsonElement brandList(Call c) {
        int only = toInt(c.get("brandId"));
        List<JsonObject> all = new ArrayList<>(brands);
        all.sort(Comparator.comparing((JsonObject b) -> str(b, "prefix")).thenComparingInt(BackendServer::id));
        JsonArray list = new JsonArray();
        for (JsonObject b : all) {
            if (!c.get("brandId").isEmpty() && id(b) != only) continue;
            list.add(json("id", id(b), "prefix", str(b, "prefix"), "brand_name", str(b, "brand_name"),
                    "logo_middle", str(b, "logo_middle")));
        }
        return json("brand_list", list);
    }

    private JsonElement styleList(Call c) {
        int brandId = toInt(c.get("brandId"));
        JsonArray list = new JsonArray();
        for (JsonObject s : styles) {
            if (!c.get("brandId").isEmpty() && s.get("brand_id").getAsInt() != brandId) continue;
            long min = 0;
            for (JsonObject m : modelsOf(id(s))) {
                long p = minPrice(id(m));
                if (p > 0 && (min == 0 || p < min)) min = p;
            }
            list.add(json("id", txt(id(s)), "style_name", str(s, "style_name"), "image_middle", str(s, "image_middle"),
                    "network_min_price", min));
        }
        return list;
    }

    private JsonElement modelList(Call c) {
        JsonObject s = byId(styles, toInt(c.get("styleId")));
        if (s == null) throw new ApiError("车系不存在");
        List<JsonObject> ms = modelsOf(id(s));
        Set<String> outputs = new TreeSet<>();
        for (JsonObject m : ms) outputs.add(str(m, "output"));
        JsonObject item = json("id", id(s), "brand_id", s.get("brand_id").getAsInt(), "car_made", str(s, "car_made"),
                "car_output", String.join("/", outputs), "car_type", str(s, "car_type"),
                "style_name", str(s, "style_name"), "image_middle", str(s, "image_middle"));
        JsonArray list = new JsonArray();
        String minModel = "";
        long best = Long.MAX_VALUE;
        for (JsonObject m : ms) {
            int mid = id(m);
            long min = minPrice(mid);
            if (min < best) {
                best = min;
                minModel = txt(mid);
            }
            JsonArray pl = new JsonArray();
            for (JsonObject q : quotesOf(mid)) {
                pl.add(json("id", txt(id(q)), "source", str(q, "source"), "sales_area", str(q, "sales_area"),
                        "price", num(q, "price"), "report_count", q.get("report_count").getAsInt(),
                        "goods_id", str(q, "goods_id"), "_dealer", dealerJson(q.get("dealer_id").getAsInt(), true)));
            }
            list.add(json("id", mid, "model_name", str(m, "model_name"), "year_type", str(m, "year_type"),
                    "output", str(m, "output"), "guiding_price", num(m, "guiding_price"), "network_min_price", min,
                    "_cbh_price", cbhPrice(mid), "follow_is", followIs(c, mid), "_price_list", pl));
        }
        return json("style_item", item, "model_list", list, "min_price_model", minModel);
    }

    private JsonElement priceList(Call c) {
        JsonObject m = byId(models, toInt(c.get("modelId")));
        if (m == null) throw new ApiError("车型不存在");
        int mid = id(m);
        if (c.user != null && !c.get("followId").isEmpty()) {
            Follow f = followOf(c.user, toInt(c.get("followId")));
            if (f != null) f.seen = true;
        }
        JsonObject arr = json("guiding_price", num(m, "guiding_price"), "network_min_price", minPrice(mid),
                "cbh_price", cbhPrice(mid));
        JsonArray list = new JsonArray();
        for (JsonObject q : quotesOf(mid)) {
            int dealerId = q.get("dealer_id").getAsInt();
            boolean hasDealer = byId(dealers, dealerId) != null;
            list.add(json("id", txt(id(q)), "source", str(q, "source"), "dealer_id", hasDealer ? txt(dealerId) : "",
                    "model_id", txt(mid), "goods_id", str(q, "goods_id"), "price", num(q, "price"),
                    "sales_area", str(q, "sales_area"), "report_count", q.get("report_count").getAsInt(),
                    "_dealer", hasDealer ? dealerJson(dealerId, false) : false));
        }
        return json("price_arr", arr, "list", list, "follow_is", followIs(c, mid));
    }

    private JsonElement conf(Call c) {
        JsonObject s = byId(styles, toInt(c.get("styleId")));
        if (s == null) throw new ApiError("车系不存在");
        JsonArray list = new JsonArray();
        for (JsonObject m : modelsOf(id(s))) {
            list.add(json("id", txt(id(m)), "model_name", str(m, "model_name"), "guiding_price", num(m, "guiding_price"),
                    "network_min_price", minPrice(id(m)), "diff_conf", str(m, "diff_conf")));
        }
        return json("style_item", json("standard_conf", str(s, "standard_conf")), "model_list", list);
    }

    // ---- user area ----

    private JsonElement myIndex(Call c) {
        String mobile = requireUser(c);
        JsonArray list = new JsonArray();
        for (Follow f : followsNewestFirst(mobile)) {
            JsonObject m = byId(models, f.modelId);
            long min = minPrice(f.modelId);
            JsonObject mo = json("id", txt(f.modelId), "model_name", str(m, "model_name"),
                    "guiding_price", num(m, "guiding_price"), "network_min_price", min);
            list.add(json("id", txt(f.modelId), "model_id", txt(f.modelId), "car_params", carParams(m),
                    "create_time", txt(f.createTime), "new_price_is", min < f.priceThis && !f.seen ? "Y" : "N",
                    "_model", mo));
        }
        return json("follow_list", list);
    }

    private JsonElement reportPost(Call c) {
        JsonObject q = byId(prices, toInt(c.get("price_id")));
        if (q == null) throw new ApiError("报价不存在");
        int count = q.get("report_count").getAsInt() + 1;
        q.addProperty("report_count", count);
        reports.add(json("price_id", id(q), "intro", c.get("intro"), "mobile", c.user, "create_time", now()));
        int dealerId = q.get("dealer_id").getAsInt();
        c.message = "举报成功";
        return json("dealer_id", byId(dealers, dealerId) == null ? "" : txt(dealerId), "report_count", count);
    }

    private JsonElement feedbackPost(Call c) {
        String content = c.get("content");
        if (content.isEmpty()) throw new ApiError("反馈内容不能为空");
        feedback.add(json("content", content, "mobile", c.user, "create_time", now()));
        c.message = "感谢您的反馈";
        return null;
    }

    private JsonElement followPost(Call c) {
        String mobile = requireUser(c);
        JsonObject m = byId(models, toInt(c.get("model_id")));
        if (m == null) throw new ApiError("车型不存在");
        int mid = id(m);
        if (followOf(mobile, mid) == null) {
            Follow f = new Follow();
            f.modelId = mid;
            f.priceThis = minPrice(mid);
            f.createTime = now();
            follows.computeIfAbsent(mobile, k -> new ArrayList<>()).add(f);
        }
        c.message = "关注成功";
        return json("id", mid);
    }

    private JsonElement orderPost(Call c) {
        String mobile = requireUser(c);
        JsonObject s = byId(specials, toInt(c.get("goods_id")));
        if (s == null) throw new ApiError("商品不存在");
        int stock = s.get("stock").getAsInt();
        if (stock <= 0) throw new ApiError("已售空");
        s.addProperty("stock", stock - 1);
        orders.add(json("goods_id", id(s), "mobile", mobile, "create_time", now()));
        c.message = "下单成功";
        return null;
    }

    private JsonElement followIndex(Call c) {
        String mobile = requireUser(c);
        JsonArray list = new JsonArray();
        for (Follow f : page(followsNewestFirst(mobile), c)) {
            JsonObject m = byId(models, f.modelId);
            JsonObject style = styleOf(m);
            list.add(json("id", txt(f.modelId), "brand_id", txt(style.get("brand_id").getAsInt()),
                    "style_id", txt(id(style)), "model_id", txt(f.modelId), "car_params", carParams(m),
                    "price_this", f.priceThis, "create_time", txt(f.createTime)));
        }
        return json("list", list);
    }

    private JsonElement unFollow(Call c) {
        String mobile = requireUser(c);
        int mid = toInt(c.get("model_id"));
        Follow f = followOf(mobile, mid);
        if (f == null) throw new ApiError("未关注该车型");
        follows.get(mobile).remove(f);
        c.message = "已取消关注";
        return json("id", mid);
    }
}
