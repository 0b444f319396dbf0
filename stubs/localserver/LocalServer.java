// Stand-in for the app's REST server: HTTP plumbing, start/stop, files and H5 pages, on 127.0.0.1 only.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local server. {@code /app/...} is the app's REST API (AccountRoutes, ContentRoutes),
 * {@code /im/...} belongs to ImService, {@code /files/...} serves uploads, {@code /h5/...} the
 * content pages. Start: {@code java -cp <classes>:gson.jar localserver.LocalServer [port]}.
 */
public final class LocalServer {

    /** A failed call: {code, msg} in the answer. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: query and form fields merged, headers, body, and the caller when signed in. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        Headers headers;
        byte[] body;
        Store.Account me;

        String s(String name) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name) {
            String v = s(name);
            if (v == null || v.isBlank()) throw new ApiError(400, name + " 不能为空");
            return v.trim();
        }

        int i(String name, int def) {
            String v = s(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, name + " 格式错误");
            }
        }

        long l(String name) {
            try {
                return Long.parseLong(need(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, name + " 格式错误");
            }
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new ApiError(400, "请求体格式错误");
            return e.getAsJsonObject();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String UNAUTHORIZED = "认证失败，无法访问系统资源";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    /** "METHOD path" (path after /app/) -> [handler, needs sign-in, IM-style answer]. */
    private final Map<String, Object[]> routes = new HashMap<>();

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/app/", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/h5/", this::servePage);
        new AccountRoutes(this, store).register();
        new ContentRoutes(this, store).register();
        ImService.mount(http, store);
    }

    public static LocalServer start(int port) {
        try {
            LocalServer server = new LocalServer(port);
            server.seed();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server could not start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] a) {
        LocalServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8090);
        System.out.println("[server] " + server.url());
        System.out.println("[server] app API " + server.url() + "  IM API " + server.url() + "im/");
    }

    void on(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + path, new Object[]{handler, auth, false});
    }

    /** An IM-proxy route: answers {errCode, errMsg, errDlt, data}. */
    void onIm(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Object[]{handler, true, true});
    }

    String fileUrl(String id) {
        Store.StoredFile f = store.files.get(id);
        return url() + "files/" + id + "/" + URLEncoder.encode(f.name(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "操作成功");
        if (data != null) m.put("data", data);
        return m;
    }

    /** A map from alternating keys and values; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void seed() {
        store.createAccount("1000000055", null, "+86").nickname = "客服";
        String invite = Store.randomCode(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        store.invitationCodes.add(invite);
        System.out.println("[invite] code " + invite);
        store.countryCodes.add(new String[]{"+86", "中国"});
        store.countryCodes.add(new String[]{"+852", "中国香港"});
        store.countryCodes.add(new String[]{"+853", "中国澳门"});
        store.countryCodes.add(new String[]{"+886", "中国台湾"});
        store.countryCodes.add(new String[]{"+1", "美国"});
        store.countryCodes.add(new String[]{"+44", "英国"});
        store.countryCodes.add(new String[]{"+65", "新加坡"});
        store.countryCodes.add(new String[]{"+81", "日本"});
        Object[][] regions = {{1, 0, "北京市"}, {2, 1, "东城区"}, {3, 1, "海淀区"}, {4, 0, "上海市"},
                {5, 4, "黄浦区"}, {6, 4, "浦东新区"}, {7, 0, "广东省"}, {8, 7, "广州市"}, {9, 8, "天河区"},
                {10, 8, "越秀区"}, {11, 7, "深圳市"}, {12, 11, "南山区"}, {13, 11, "福田区"}};
        for (Object[] r : regions) store.regions.add(r);
        String[][] reasons = {{"1", "色情低俗"}, {"2", "欺诈骗钱"}, {"3", "骚扰广告"}, {"4", "违法犯罪"},
                {"5", "侵权投诉"}, {"6", "其他"}};
        for (String[] r : reasons) store.complaintReasons.add(r);
        Color[] colors = {new Color(0xE8F0E4), new Color(0xDDE7F3), new Color(0xF5E6D8)};
        for (int i = 0; i < colors.length; i++) {
            String name = "background" + (i + 1) + ".png";
            String id = store.putFile(name, "image/png", Store.png(360, 640, colors[i], null));
            store.chatBackgrounds.add(new String[]{"背景" + (i + 1), fileUrl(id)});
        }
        store.addContent("user_agreement", "用户协议", "使用本应用即表示同意本协议。", true);
        store.addContent("privacy_policy", "隐私政策", "我们只为提供服务而处理您的信息。", true);
        store.addContent("carrier_terms", "认证服务条款", "手机号认证服务的条款。", true);
        store.addContent("account_usage_rules", "账号使用规范", "请文明使用账号。", true);
        store.addContent("deregister_notice", "注销须知", "注销后账号数据将被删除且无法恢复。", false);
        store.addContent("complaint_notice", "投诉须知", "请如实填写投诉内容。", false);
        store.addContent("real_name_agreement", "实名认证协议", "实名信息仅用于身份核验。", false);
        store.addAnnouncement("欢迎使用", "这是本地服务器发布的第一条公告。");
        store.contactUs = "support@localhost";
        store.copyright = "© local";
        store.workHours = "9:00-18:00";
    }

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/app/".length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Object[] route = routes.get(ex.getRequestMethod() + " " + path);
        Object answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = m("code", 404, "msg", "接口不存在: " + path);
        } else {
            boolean imStyle = (Boolean) route[2];
            try {
                Req r = new Req();
                r.headers = ex.getRequestHeaders();
                r.body = ex.getRequestBody().readAllBytes();
                parseForm(ex.getRequestURI().getRawQuery(), r.p);
                String type = r.headers.getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(r.body, StandardCharsets.UTF_8), r.p);
                }
                synchronized (store) {
                    String auth = r.headers.getFirst("Authorization");
                    if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
                    r.me = store.accountByChatToken(auth == null ? null : auth.trim());
                    if ((Boolean) route[1] && r.me == null) throw new ApiError(401, UNAUTHORIZED);
                    Object data = ((Handler) route[0]).handle(r);
                    answer = imStyle ? m("errCode", 0, "errMsg", "", "errDlt", "", "data", data) : data;
                }
            } catch (ApiError e) {
                answer = imStyle ? m("errCode", e.code, "errMsg", e.getMessage(), "errDlt", "")
                        : m("code", e.code, "msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                answer = imStyle ? m("errCode", 500, "errMsg", String.valueOf(e), "errDlt", "")
                        : m("code", 500, "msg", String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Store.StoredFile f;
        synchronized (store) {
            f = parts.length > 2 ? store.files.get(parts[2]) : null;
        }
        if (f == null || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.contentType() == null ? "application/octet-stream" : f.contentType(), f.bytes());
        }
    }

    /** /h5/content/&lt;type&gt; and /h5/announcement/&lt;id&gt;: the text as a plain page. */
    private void servePage(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String title = null, body = null;
        synchronized (store) {
            if (parts.length == 4 && parts[2].equals("content")) {
                for (Store.Content c : store.contents) {
                    if (c.type.equals(parts[3])) {
                        title = c.title;
                        body = c.body;
                    }
                }
            } else if (parts.length == 4 && parts[2].equals("announcement")) {
                for (Store.Announcement a : store.announcements) {
                    if (String.valueOf(a.id).equals(parts[3])) {
                        title = a.title;
                        body = a.content;
                    }
                }
            }
        }
        if (title == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h3>" + escape(title) + "</h3><p>" + escape(body) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The first part with a file name in a multipart/form-data body: {name, content type, bytes}. */
    static Object[] filePart(Req r) {
        String type = r.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, "请上传文件");
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String fileName = headerValue(headers, "filename=\"");
            if (fileName != null) {
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
                }
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                return new Object[]{fileName, contentType, data};
            }
            pos = next;
        }
        throw new ApiError(400, "请上传文件");
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(key);
        if (at < 0) return null;
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
