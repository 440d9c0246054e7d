package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the real service can't be had here): a small HTTP server on
 * 127.0.0.1 that speaks the app's API envelope {code, msg, data} over form-encoded requests and
 * keeps its state in memory. Each domain class registers its endpoints in the constructor.
 */
public class Backend {
    static final Gson GSON = new Gson();

    final HttpServer server;
    final String base;
    final Accounts accounts;
    final Catalog catalog;
    final Content content;
    final Carts carts;
    final Trades trades;
    final Files files;
    final Prizes prizes;
    final Coupons coupons;
    final Profiles profiles;
    final Notices notices;
    final Tasks tasks;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        accounts = new Accounts(this);
        catalog = new Catalog(this);
        content = new Content(this);
        carts = new Carts(this);
        trades = new Trades(this);
        files = new Files(this);
        prizes = new Prizes(this);
        coupons = new Coupons(this);
        profiles = new Profiles(this);
        notices = new Notices(this);
        tasks = new Tasks(this);
        server.start();
    }

    /** The API base the app's ApiUrls is pointed at. */
    public String apiUrl() {
        return base + "api/";
    }

    public String wapUrl() {
        return base + "wap/#/";
    }

    /** The web host over http, which also serves the pay page (the cashier). */
    public String wapHttpUrl() {
        return base + "wap/";
    }

    public Accounts accounts() {
        return accounts;
    }

    public Catalog catalog() {
        return catalog;
    }

    public Content content() {
        return content;
    }

    public Carts carts() {
        return carts;
    }

    public Trades trades() {
        return trades;
    }

    public Files files() {
        return files;
    }

    public Prizes prizes() {
        return prizes;
    }

    public Coupons coupons() {
        return coupons;
    }

    public Profiles profiles() {
        return profiles;
    }

    public Notices notices() {
        return notices;
    }

    /** Sample content for the start command: what a fresh install would find on the server. */
    public void seedDemo() {
        content.setStartBanner("image", 3, 0, "");
        JsonObject phones = catalog.addItemType("数码", null);
        catalog.addItemType("手机", phones);
        String[] names = {"蓝牙耳机", "智能手表", "移动电源", "保温杯", "电动牙刷", "台灯"};
        for (int i = 0; i < 24; i++) {
            JsonObject item = catalog.addGoods(names[i % names.length] + " " + (i + 1), 39 + i * 10, phones);
            catalog.addDraw(item, 10 + i, 100 + i * 20);
        }
        for (String keyword : names) {
            catalog.addHotKeyword(keyword);
        }
        content.addBanner(false, "item", "1");
        content.addBanner(false, "custom", base + "wap/#/article/detail?type=help");
        content.addBanner(true, "item", "2");
        content.addNews("新人注册送积分", "", "<p>注册即送 100 积分。</p>");
        content.addNews("本周爆款", "item/3", "");
        // a points draw with one entry, drawn a second after the start
        long now = System.currentTimeMillis();
        prizes.enter(accounts.createUser("13800000000", "123456", "幸运用户"), prizes.addPointDraw(catalog.goods.get(0), 50, now - 3_600_000, now + 1_000));
    }

    public void stop() {
        server.stop(0);
    }

    /** A time as the beans that hold a date string read it. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** An image the server serves: a plain placeholder PNG whose colour follows its name. */
    JsonObject image(String name) {
        JsonObject image = new JsonObject();
        image.addProperty("id", Math.abs(name.hashCode() % 100000));
        image.addProperty("url", base + "img/" + name + ".png");
        return image;
    }

    interface Handler {
        JsonElement handle(Req req) throws ApiError;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)")), handler));
    }

    /** A request: its path variables, and the query and form parameters in one map. */
    class Req {
        final List<String> vars = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        /** The address the request came from. */
        String ip;

        String param(String key) {
            return params.get(key);
        }

        String required(String key, String message) throws ApiError {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw ApiError.business(message);
            }
            return value;
        }

        int intParam(String key, int fallback) {
            String value = params.get(key);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int var(int index) {
            return Integer.parseInt(vars.get(index));
        }

        /** The user whose token rides in the query; a request without a valid one gets HTTP 401. */
        JsonObject user() throws ApiError {
            JsonObject user = accounts.byToken(params.get("token"));
            if (user == null) {
                throw new ApiError(401, 401, "请先登录");
            }
            return user;
        }

        /** One page of rows in the paginator shape the list callbacks read. */
        JsonObject page(List<? extends JsonElement> rows) {
            int limit = Math.max(1, Math.min(intParam("limit", 15), 1000));
            int page = Math.max(1, intParam("page", 1));
            int last = Math.max(1, (rows.size() + limit - 1) / limit);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
                data.add(rows.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            result.addProperty("current_page", page);
            result.addProperty("last_page", last);
            result.addProperty("per_page", limit);
            result.addProperty("total", rows.size());
            return result;
        }
    }

    /** A refusal: HTTP status, the envelope's code and its message. */
    static class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        static ApiError business(String msg) {
            return new ApiError(200, 1, msg);
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Retrofit sends the whole relative path through one @Path, so "/" arrives as %2F.
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", images.computeIfAbsent(path, Backend::placeholder));
            } else if (path.equals("/api/file/upload")) {
                JsonObject reply = files.upload(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.files.containsKey(path.substring("/files/".length()))) {
                send(exchange, 200, "image/jpeg", files.files.get(path.substring("/files/".length())));
            } else if (path.startsWith("/api/")) {
                api(exchange, path.substring("/api/".length()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange exchange, String path) throws IOException {
        Req req = new Req();
        req.ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        Handler handler = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    req.vars.add(m.group(i));
                }
                handler = route.handler;
                break;
            }
        }
        if (handler == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "接口不存在");
        } else {
            try {
                JsonElement data;
                synchronized (this) {
                    data = handler.handle(req);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "ok");
                envelope.add("data", data);
            } catch (ApiError e) {
                status = e.status;
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
