/*
 * Stand-in for the app's API server, which cannot be had: a small in-memory HTTP server written from
 * the app's API contract (JSON envelope {"code","message","data"}; code "1" = success, "0" = refused
 * with a Chinese message, always HTTP 200). It serves the /api/* endpoints, the files under /files/
 * (server list, VPN config, update APK; with Range support), and small /service and /pay HTML pages.
 * Data (nodes, packages, regions, config, demo user, versionCode) come from server-data.json, read
 * from the class path if present, else from stubs/server/server-data.json under the working directory.
 * State lives in memory only. Orders are paid only by an in-process call to markPaid(orderNo).
 *
 * Use: ApiServer s = new ApiServer(0); s.start(); String root = s.url(); ... s.stop();
 * Or:  java -cp <classes>:<gson.jar> server.ApiServer [port]   (default port 8099)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int APK_SIZE = 64 * 1024;
    private static final String TOKEN_REFUSED = "登录已过期，请重新登录";
    private static final Set<String> GET_API = Set.of("/api/base", "/api/user/info", "/api/node/list", "/api/package/list");
    private static final Set<String> POST_API = Set.of("/api/register", "/api/login", "/api/user/updatePassword",
            "/api/order/create", "/api/order/query");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.\\-:\\[\\]]+");

    /** A refusal: answered as {"code":"0","message":...,"data":null}. */
    private static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message, null, false, false); }
    }

    private static class User {
        String userId, account, userName, password, mobile, allTraffic, usedTraffic, unusedTraffic, shareCode, token;
        LocalDate expiration;
    }

    private static class Order {
        String orderNo, amount, paytype;
        User user;
        JsonObject pkg;
        boolean paid;
    }

    private final int port;
    private final JsonObject data;
    private final byte[] apk = new byte[APK_SIZE];
    private final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<>());   // by account
    private final Map<String, User> byToken = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<>()); // by orderNo
    private final AtomicInteger orderSeq = new AtomicInteger();
    private int nextUserId;
    private volatile int versionCode;
    private volatile boolean downloadUrlSet;
    private volatile String downloadUrl;
    private volatile String lastOrderNo;
    private HttpServer http;
    private ExecutorService pool;

    public ApiServer(int port) {
        this.port = port;
        this.data = loadData();
        this.versionCode = data.get("versionCode").getAsInt();
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + (i >> 8));
        apk[0] = 'P'; apk[1] = 'K'; apk[2] = 3; apk[3] = 4;
        JsonObject d = data.getAsJsonObject("demoUser");
        User u = new User();
        u.userId = str(d, "userId"); u.account = str(d, "account"); u.password = str(d, "password");
        u.userName = str(d, "userName"); u.mobile = str(d, "mobile");
        u.expiration = LocalDate.now().plusDays(d.get("expirationDays").getAsLong());
        u.allTraffic = str(d, "allTraffic"); u.usedTraffic = str(d, "usedTraffic");
        u.unusedTraffic = str(d, "unusedTraffic"); u.shareCode = str(d, "shareCode");
        users.put(u.account, u);
        nextUserId = Integer.parseInt(u.userId) + 1;
    }

    private static JsonObject loadData() {
        try {
            InputStream found = ApiServer.class.getResourceAsStream("server-data.json");   // server/server-data.json
            if (found == null) found = ApiServer.class.getResourceAsStream("/server-data.json");
            if (found == null) found = Files.newInputStream(Path.of("stubs", "server", "server-data.json"));
            try (InputStream in = found) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("server-data.json not found on the class path nor at stubs/server/", e);
        }
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    /** Root URL, e.g. "http://127.0.0.1:8099" (no trailing slash). */
    public synchronized String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }

    /** Replaces downloadUrl in /api/base; null sends "downloadUrl": null. */
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; this.downloadUrlSet = true; }

    /** orderNo of the last order created through /api/order/create, or null. */
    public String lastOrderNo() { return lastOrderNo; }

    /** Marks an order paid and extends its user's membership; false if the order is unknown. Idempotent. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            LocalDate from = o.user.expiration.isAfter(LocalDate.now()) ? o.user.expiration : LocalDate.now();
            o.user.expiration = from.plusDays(Long.parseLong(str(o.pkg, "days")));
        }
        return true;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String method = ex.getRequestMethod();
            String root = root(ex);
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject answer = new JsonObject();
                try {
                    if (!GET_API.contains(path) && !POST_API.contains(path)) throw new Refused("接口不存在");
                    if (!method.equals(POST_API.contains(path) ? "POST" : "GET")) throw new Refused("请求方式错误");
                    p.putAll(bodyParams(body));
                    JsonElement result = api(path, p, root);
                    answer.addProperty("code", "1");
                    answer.addProperty("message", "成功");
                    answer.add("data", result);
                } catch (Refused r) {
                    answer.addProperty("code", "0");
                    answer.addProperty("message", r.getMessage());
                    answer.add("data", null);
                } catch (RuntimeException e) {
                    answer.addProperty("code", "0");
                    answer.addProperty("message", "服务器错误");
                    answer.add("data", null);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] bytes; String type;
                switch (name) {
                    case "servers_list.json": bytes = json(data.get("regions")); type = "application/json; charset=utf-8"; break;
                    case "suwa_v2ray_config.json": bytes = json(data.get("config")); type = "application/json; charset=utf-8"; break;
                    case "suwa_update.apk": bytes = apk; type = "application/vnd.android.package-archive"; break;
                    default: send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8)); return;
                }
                sendFile(ex, bytes, type);
            } else if (path.equals("/service") && method.equals("GET")) {
                send(ex, 200, "text/html; charset=utf-8", html("在线客服",
                        "<h1>在线客服</h1><p>客服工作时间：每天 9:00 - 22:00</p><p>邮箱：service@example.com</p>"));
            } else if (path.equals("/pay") && method.equals("GET")) {
                Order o = orders.get(p.getOrDefault("orderNo", ""));
                if (o == null) {
                    send(ex, 404, "text/html; charset=utf-8", html("订单不存在", "<h1>订单不存在</h1>"));
                } else {
                    String payName = o.paytype.equals("pay_alipay") ? "支付宝" : "微信支付";
                    boolean paid;
                    synchronized (this) { paid = o.paid; }
                    send(ex, 200, "text/html; charset=utf-8", html("订单支付",
                            "<h1>订单支付</h1><p>订单号：" + esc(o.orderNo) + "</p><p>套餐：" + esc(str(o.pkg, "name"))
                                    + "</p><p>金额：¥" + esc(o.amount) + "</p><p>支付方式：" + payName
                                    + "</p><p>状态：" + (paid ? "已支付" : "未支付") + "</p>"));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Serves a file, honouring a single "Range: bytes=a-b" (206, or 416 when unsatisfiable); HEAD too. */
    private static void sendFile(HttpExchange ex, byte[] bytes, String type) throws IOException {
        String method = ex.getRequestMethod();
        Headers h = ex.getResponseHeaders();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        h.set("Accept-Ranges", "bytes");
        int len = bytes.length, from = 0, to = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long a, b;
            if (m.group(1).isEmpty()) {                       // suffix: last N bytes
                a = Math.max(0, len - Long.parseLong(m.group(2))); b = len - 1;
                if (Long.parseLong(m.group(2)) == 0) a = len;
            } else {
                a = Long.parseLong(m.group(1));
                b = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
            }
            if (a >= len || a > b) {
                h.set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain; charset=utf-8", "Range Not Satisfiable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            from = (int) a; to = (int) b; status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        h.set("Content-Type", type);
        int n = to - from + 1;
        if (method.equals("HEAD")) {
            h.set("Content-Length", Integer.toString(n));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, n);   // n > 0 always: sets Content-Length
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes, from, n); }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD") || body.length == 0) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Root URL as the client addressed it (Host header), else url(). */
    private String root(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && HOST.matcher(host).matches() ? "http://" + host : url();
    }

    // ---------------------------------------------------------------- API

    private synchronized JsonElement api(String path, Map<String, String> p, String root) {
        switch (path) {
            case "/api/base": {
                if (!"android".equals(p.get("platform"))) throw new Refused("不支持的平台");
                JsonObject o = new JsonObject();
                o.addProperty("versionCode", versionCode);
                o.addProperty("downloadUrl", downloadUrlSet ? downloadUrl : root + "/files/suwa_update.apk");
                o.addProperty("url", root + "/files/");
                o.addProperty("serviceUrl", root + "/service");
                return o;
            }
            case "/api/register": {
                String account = p.getOrDefault("account", "").trim(), password = p.getOrDefault("password", "");
                String userName = p.getOrDefault("userName", "").trim();
                if (account.isEmpty() || password.isEmpty()) throw new Refused("账号和密码不能为空");
                if (!password.equals(p.get("rePassword"))) throw new Refused("两次输入的密码不一致");
                if (users.containsKey(account)) throw new Refused("该账号已注册");
                User u = new User();
                u.userId = Integer.toString(nextUserId++);
                u.account = account; u.password = password;
                u.userName = userName.isEmpty() ? account : userName;
                u.mobile = account.matches("1\\d{10}") ? account : "";
                u.expiration = LocalDate.now().minusDays(1);
                u.allTraffic = "0"; u.usedTraffic = "0"; u.unusedTraffic = "0";
                u.shareCode = String.format("SC%04d", Integer.parseInt(u.userId));
                users.put(account, u);
                return null;
            }
            case "/api/login": {
                User u = users.get(p.getOrDefault("account", "").trim());
                if (u == null || !u.password.equals(p.get("password"))) throw new Refused("账号或密码错误");
                if (u.token != null) byToken.remove(u.token);
                u.token = UUID.randomUUID().toString().replace("-", "");
                byToken.put(u.token, u);
                JsonObject o = new JsonObject();
                o.addProperty("token", u.token);
                o.addProperty("userId", u.userId);
                return o;
            }
            case "/api/user/info": {
                User u = user(p);
                if (!u.userId.equals(p.get("userId"))) throw new Refused(TOKEN_REFUSED);
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("account", u.account);
                o.addProperty("userName", u.userName);
                o.addProperty("mobile", u.mobile);
                o.addProperty("expirationDate", u.expiration.format(DateTimeFormatter.ISO_LOCAL_DATE));
                o.addProperty("allTraffic", u.allTraffic);
                o.addProperty("usedTraffic", u.usedTraffic);
                o.addProperty("unusedTraffic", u.unusedTraffic);
                o.addProperty("shareCode", u.shareCode);
                return o;
            }
            case "/api/user/updatePassword": {
                User u = user(p);
                if (!u.password.equals(p.get("oldPassword"))) throw new Refused("原密码错误");
                String password = p.getOrDefault("password", "");
                if (password.isEmpty()) throw new Refused("新密码不能为空");
                if (!password.equals(p.get("rePassword"))) throw new Refused("两次输入的密码不一致");
                u.password = password;
                return null;
            }
            case "/api/node/list":
                user(p);
                return data.get("nodes").deepCopy();
            case "/api/package/list": {
                user(p);
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("packages")) list.add(packageOut(e.getAsJsonObject()));
                return list;
            }
            case "/api/order/create": {
                User u = user(p);
                String paytype = p.getOrDefault("paytype", "");
                if (!paytype.equals("pay_alipay") && !paytype.equals("pay_wxpay")) throw new Refused("不支持的支付方式");
                JsonObject pkg = null;
                for (JsonElement e : data.getAsJsonArray("packages"))
                    if (str(e.getAsJsonObject(), "id").equals(p.getOrDefault("fid", "").trim())) pkg = e.getAsJsonObject();
                if (pkg == null) throw new Refused("套餐不存在");
                Order o = new Order();
                o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        + String.format("%04d", orderSeq.incrementAndGet() % 10000);
                o.user = u; o.pkg = pkg; o.paytype = paytype;
                String amount = p.getOrDefault("amount", "").trim();
                o.amount = amount.isEmpty() ? str(pkg, "price") : amount;
                orders.put(o.orderNo, o);
                lastOrderNo = o.orderNo;
                JsonObject r = new JsonObject();
                r.addProperty("orderNo", o.orderNo);
                r.addProperty("type", "url");
                r.addProperty("url", root + "/pay?orderNo=" + o.orderNo);
                return r;
            }
            case "/api/order/query": {
                User u = user(p);
                Order o = orders.get(p.getOrDefault("orderNo", "").trim());
                if (o == null || o.user != u) throw new Refused("订单不存在");
                JsonObject r = new JsonObject();
                r.addProperty("payStatus", o.paid ? 1 : 0);
                return r;
            }
            default:
                throw new Refused("接口不存在");
        }
    }

    /** The user owning the request's token; refused if the token is missing or not current. */
    private User user(Map<String, String> p) {
        User u = byToken.get(p.getOrDefault("token", ""));
        if (u == null) throw new Refused(TOKEN_REFUSED);
        return u;
    }

    /** A package as sent: content becomes a JSON string {"dataSize":..,"duration":..}. */
    private static JsonObject packageOut(JsonObject pkg) {
        JsonObject o = pkg.deepCopy();
        JsonElement c = o.get("content");
        if (c != null && !c.isJsonPrimitive()) o.addProperty("content", GSON.toJson(c));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> m = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return m;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Fields of a JSON object body (the contract); a form-encoded body is accepted too. */
    private static Map<String, String> bodyParams(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new HashMap<>();
        if (!s.startsWith("{")) return params(s);
        JsonObject o;
        try {
            o = JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused("请求参数错误");
        }
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] json(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        s.start();
        System.out.println("API server listening at " + s.url());
    }
}
