// Stand-in of the app's API server: HTTP, the {code, info, data} envelope, sessions, routing,
// uploads, file serving and the SMS log. Run: java -cp <classes>:<fastjson jar> apistub.ApiServer [port]
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** An API endpoint: returns the reply data (or a {@link Reply}), or throws {@link Refuse}. */
    interface Handler {
        Object handle(Call c);
    }

    /** A refused request: answered with code "10001" and the message as info. */
    static class Refuse extends RuntimeException {
        Refuse(String info) {
            super(info);
        }
    }

    /** Reply data with its own success info. */
    static class Reply {
        final String info;
        final Object data;

        Reply(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    /** One API request: the parsed JSON body, the session user (null on public paths) and the state. */
    static class Call {
        final ApiServer server;
        final Store st;
        final JSONObject req;
        final Store.User user;
        final String token, contentType;
        final byte[] body;

        Call(ApiServer server, JSONObject req, Store.User user, String token, String contentType, byte[] body) {
            this.server = server;
            this.token = token;
            this.st = server.store;
            this.req = req;
            this.user = user;
            this.contentType = contentType;
            this.body = body;
        }

        String s(String key) {
            Object v = req.get(key);
            return v == null ? "" : String.valueOf(v).trim();
        }

        long l(String key, long def) {
            Object v = req.get(key);
            if (v instanceof Number) return ((Number) v).longValue();
            try {
                return v == null ? def : Long.parseLong(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        int i(String key) {
            return i(key, 0);
        }

        /** An int list, or null when absent or empty (= no filter). */
        List<Integer> ints(String key) {
            Object v = req.get(key);
            if (!(v instanceof JSONArray) || ((JSONArray) v).isEmpty()) return null;
            List<Integer> list = new ArrayList<>();
            for (Object o : (JSONArray) v) list.add(Integer.valueOf(String.valueOf(o).trim()));
            return list;
        }

        int company() {
            return st.selectedCompany(user);
        }
    }

    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/sys/sms/code",
            "/user/login/by/pwd", "/user/login/by/phoneCode", "/sys/version/info", "/sys/upload/error/log"));
    private static final Pattern SMS_CODE = Pattern.compile("验证码 (\\d{6})");

    final Store store;
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> smsLog = new ArrayList<>();

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        route("/sys/upload", this::upload);
        AccountApi.register(this);
        OrgApi.register(this);
        FormApi.register(this);
        StatsApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Loads the seed (system property "apistub.seed", else stubs/server/seed.json) and serves on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        Store store = Store.load(System.getProperty("apistub.seed", "stubs/server/seed.json"));
        try {
            return new ApiServer(store, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS lines sent so far, oldest first. */
    public List<String> log() {
        synchronized (smsLog) {
            return new ArrayList<>(smsLog);
        }
    }

    /** The code in the newest SMS line sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = SMS_CODE.matcher(lines.get(i));
            if (lines.get(i).startsWith("[SMS] to " + phone + ":") && m.find()) return m.group(1);
        }
        return null;
    }

    /** The error logs received so far (ERR_LOG bodies as JSON), oldest first. */
    public List<String> errorLogs() {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (JSONObject o : store.errorLogs) list.add(o.toJSONString());
            return list;
        }
    }

    /** The phone of the user whose live session the token names, or null. */
    public String sessionPhone(String token) {
        synchronized (store) {
            Integer uid = store.sessions.get(token);
            return uid == null ? null : store.user(uid).phone;
        }
    }

    /** The push device token last uploaded for the user with this phone, or null. */
    public String deviceToken(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone);
            return u == null ? null : u.deviceToken;
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + s.baseUrl() + "/api");
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Sends a text message: one log line, as the message would read. */
    void sms(String phone, String text) {
        String line = "[SMS] to " + phone + ": " + text;
        System.out.println(line);
        synchronized (smsLog) {
            smsLog.add(line);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/upload/")) {
                byte[] bytes = files.get(path.substring(1));
                if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), bytes);
                return;
            }
            if (!"POST".equals(method) || !path.startsWith("/api/")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String api = path.substring(4);
            JSONObject reply = dispatch(api, ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            System.out.println("[API] " + api + " -> " + reply.getString("code"));
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject dispatch(String api, String token, String contentType, byte[] body) {
        Handler h = routes.get(api);
        if (h == null) return envelope("10001", "接口不存在", null);
        synchronized (store) {
            Store.User user = null;
            if (!PUBLIC.contains(api)) {
                if (token == null || token.isEmpty()) return envelope("20002", "请先登录", null);
                Integer uid = store.sessions.get(token);
                user = uid == null ? null : store.user(uid);
                if (user == null || user.deleted) return envelope("20003", "登录已失效", null);
            }
            try {
                JSONObject req = new JSONObject();
                boolean multipart = contentType != null && contentType.startsWith("multipart/");
                if (!multipart && body.length > 0) {
                    Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
                    if (!(parsed instanceof JSONObject)) throw new Refuse("参数错误");
                    req = (JSONObject) parsed;
                }
                Object data = h.handle(new Call(this, req, user, token, contentType, body));
                if (data instanceof Reply) return envelope("10000", ((Reply) data).info, ((Reply) data).data);
                return envelope("10000", "操作成功", data);
            } catch (Refuse r) {
                return envelope("10001", r.getMessage(), null);
            } catch (JSONException | NumberFormatException e) {
                return envelope("10001", "参数错误", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope("10500", "服务器内部错误", null);
            }
        }
    }

    private static JSONObject envelope(String code, String info, Object data) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("info", info);
        o.put("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- uploads ----

    /** /sys/upload: multipart/form-data, parts named "file"; answers the stored paths ["upload/<random>.<ext>", ...]. */
    private Object upload(Call c) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(c.contentType == null ? "" : c.contentType);
        if (!b.find()) throw new Refuse("请使用multipart/form-data上传");
        List<String> paths = new ArrayList<>();
        byte[] body = c.body;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the first boundary has no leading CRLF: search from an imagined CRLF before the body
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && "file".equals(name.group(1))) {
                String fileName = file.find() ? file.group(1) : "";
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "";
                String path = "upload/" + randomHex(8) + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "dat");
                files.put(path, Arrays.copyOfRange(body, headEnd + 4, next));
                paths.add(path);
            }
            pos = next;
        }
        if (paths.isEmpty()) throw new Refuse("请选择要上传的文件");
        return new Reply("上传成功", paths);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "txt": return "text/plain; charset=utf-8";
            case "json": return "application/json";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }
}
