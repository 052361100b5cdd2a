/*
 * Stand-in for the app's backend (its own servers can't be had): one HTTP handler on
 * port 80 (api.test.app.example/<call>) and port 8080 (mall-api.example:8080/tpp/Home/<call>) of the
 * address that the hosts file gives the app's host (127.0.0.1); pictures under images/ and the static
 * pages under themes/ come from the data folder, and files uploaded (multipart file fields) are kept
 * and served under upload/.
 * Calls are routed by the last path segment (or the whole path, if registered so) to handlers that
 * compute answers from the Store. Query and form-body parameters are merged into one Params map.
 * Every answer is HTTP 200 with {"success":..,"errorMsg":..,"data":..}; a handler throws Fail for
 * success=false. Add a call with one line in the static block: on("name", Backend::method).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Backend {
    public static final int[] PORTS = {80, 8080};

    /** A failed call: becomes success=false with this (Chinese) message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public Fail(String msg) { super(msg); }
    }

    /** A web page answer (the pages the app opens in WebUI): sent as text/html, not in the envelope. */
    public static class Page {
        final String html;
        public Page(String html) { this.html = html; }
    }

    /** The request parameters (query string and form body merged; body wins). */
    public static class Params {
        public final Map<String, String> map = new LinkedHashMap<>();
        public final String path;
        Params(String path) { this.path = path; }
        public String get(String k) { return map.get(k); }
        /** The value, or Fail("参数不能为空") if missing or blank. */
        public String need(String k) {
            String v = map.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail("参数不能为空");
            return v.trim();
        }
        /** The user whose token is parameter "c", or Fail("请先登录"). */
        public JSONObject user() {
            JSONObject u = store.userByToken(map.get("c"));
            if (u == null) throw new Fail("请先登录");
            return u;
        }
        @Override public String toString() { return path + " " + map; }
    }

    private static final Map<String, Function<Params, Object>> calls = new ConcurrentHashMap<>();
    private static Store store;
    /** Uploaded files by path ("upload/<n>/<file name>"). */
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** Registers a call by last path segment ("login") or by whole path ("tpp/Home/GetX"). */
    public static void on(String name, Function<Params, Object> handler) { calls.put(name, handler); }

    static {
        on("sendCode", Backend::sendCode);
        on("register", Backend::register);
        on("login", Backend::login);
        on("findPwd", Backend::findPwd);
        on("GetEditionNo", p -> { p.need("ctype"); return store.edition(); });
        Recruit.register();
        Chat.register();
        Video.register();
        Mall.register();
    }

    /** Starts the servers once per JVM (idempotent) and loads the store from the data files. */
    public static synchronized void start() {
        if (store != null) return;
        store = new Store();
        try {
            for (int port : PORTS) {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.test.app.example"), port), 50);
                s.createContext("/", Backend::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-" + port);
                    t.setDaemon(true);
                    return t;
                }));
                Thread t = new Thread(s::start); // the dispatcher inherits daemon: never keeps the JVM alive
                t.setDaemon(true);
                t.start();
                t.join();
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend cannot listen: " + e, e);
        }
    }

    public static Store store() { return store; }

    // ---- account calls ----

    /** The phone, or Fail("手机号格式错误"). */
    static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        return phone;
    }

    static Object sendCode(Params p) {
        String phone = p.need("phone"), type = p.need("type");
        checkPhone(phone);
        boolean known = store.user(phone) != null;
        if ((type.equals("0") || type.equals("2")) && known) throw new Fail("手机号已注册");
        if (type.equals("1") && !known) throw new Fail("该手机号未注册");
        if (!type.matches("[012]")) throw new Fail("参数错误");
        store.issueCode(phone, type);
        return null;
    }

    static Object register(Params p) {
        String phone = p.need("phone"), code = p.need("code"), pwd = p.need("pwd");
        synchronized (store) {
            if (store.user(phone) != null) throw new Fail("手机号已注册");
            if (!store.takeCode(phone, "0", code)) throw new Fail("验证码错误");
            return Store.view(store.addUser(phone, pwd));
        }
    }

    static Object login(Params p) {
        String phone = p.need("phone"), pwd = p.need("pwd");
        JSONObject u = store.user(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (!pwd.equals(u.getString("pwd"))) throw new Fail("密码错误");
        return Store.view(u);
    }

    static Object findPwd(Params p) {
        String phone = p.need("phone"), code = p.need("code"), pwd = p.need("pwd");
        synchronized (store) {
            if (store.user(phone) == null) throw new Fail("该手机号未注册");
            if (!store.takeCode(phone, "1", code)) throw new Fail("验证码错误");
            store.setPassword(phone, pwd);
        }
        return null;
    }

    // ---- helpers of the parts ----

    /** An object of the key/value pairs, in their order. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The fields of from, in this order. */
    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }

    /** The first item whose field key is value, or Fail(missing). */
    static JSONObject find(List<?> items, String key, String value, String missing) {
        for (Object o : items) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        throw new Fail(missing);
    }

    /** The whole number v, or Fail("参数错误"). */
    static int number(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    /** The page of all that pageindex (from 1) and pagesize (default 10) ask for. */
    static <T> List<T> page(List<T> all, Params p) {
        int index = number(p.need("pageindex")), size = p.get("pagesize") == null ? 10 : number(p.get("pagesize"));
        if (index < 1 || size < 1) throw new Fail("参数错误");
        return new ArrayList<>(all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)));
    }

    // ---- plumbing ----

    private static void handle(HttpExchange ex) throws IOException {
        JSONObject env = new JSONObject(true);
        Params p = null;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            p = new Params(path);
            if (path.matches("(images|upload)/.*") || path.startsWith("themes/") && data(path).isFile()) {
                file(ex, path);
                return;
            }
            parse(ex.getRequestURI().getRawQuery(), p.map);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (!type.contains("multipart") && !type.contains("json")) parse(body, p.map);
            else if (type.contains("multipart")) parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), ex.getRequestHeaders().getFirst("Content-Type"), p.map);
            Function<Params, Object> h = calls.getOrDefault(path, calls.get(path.substring(path.lastIndexOf('/') + 1)));
            if (h == null) throw new Fail("接口不存在");
            Object data = h.apply(p);
            if (data instanceof Page) {
                byte[] html = ((Page) data).html.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(200, html.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(html); }
                return;
            }
            env.put("success", true);
            env.put("errorMsg", "");
            env.put("data", data);
        } catch (Fail f) {
            env.put("success", false);
            env.put("errorMsg", f.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            System.err.println("backend: " + p + " failed: " + e);
            e.printStackTrace();
            env.put("success", false);
            env.put("errorMsg", "服务器错误");
            env.put("data", null);
        }
        byte[] out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Serves an uploaded file or a file of the data folder (a picture, a static page), or 404. */
    private static void file(HttpExchange ex, String path) throws IOException {
        java.io.File file = data(path);
        if (!uploads.containsKey(path) && !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : java.nio.file.Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html;charset=UTF-8" : path.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** A file of the data folder; names are kept percent-encoded (ASCII), so no locale is needed to find them. */
    private static java.io.File data(String path) {
        return new java.io.File(Store.DATA_DIR, java.net.URLEncoder.encode(path, StandardCharsets.UTF_8).replace("%2F", "/"));
    }

    /** Multipart fields by name (body as ISO-8859-1, one char a byte); a file field is kept and gives its path below upload/. */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            java.util.regex.Matcher m = name.matcher(part);
            int head = part.indexOf("\r\n\r\n");
            if (head >= 0 && m.find()) {
                String v = part.substring(head + 4, part.length() - 2);
                into.put(m.group(1), m.group(3) != null ? keep(utf8(m.group(3)), v.getBytes(StandardCharsets.ISO_8859_1)) : utf8(v));
            }
        }
    }

    private static String utf8(String latin1) { return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); }

    /** Keeps an uploaded file under a path of its own; gives that path below upload/. */
    private static synchronized String keep(String name, byte[] bytes) {
        String path = (uploads.size() + 1) + "/" + name;
        uploads.put("upload/" + path, bytes);
        return path;
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
