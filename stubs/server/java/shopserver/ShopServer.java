// Stand-in for the shop's server (http://api.shop.example), which cannot be had: a small working
// replacement for tests and for the program's start. It serves, on 127.0.0.1 and a free port, every
// endpoint that the app's Retrofit interfaces call, with state kept in memory and seeded from
// resources/shopserver/seed.json.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Routes each request to {@link Store} and wraps the reply in the envelope
 * {"code":..,"data":..,"msg":..,"success":..}. "Authorization: Bearer &lt;token&gt;" names the user;
 * endpoints that need one answer HTTP 401 without a known token. Refused requests answer HTTP 200
 * with success false. Images under /images/ are the uploads or plain generated PNGs.
 */
public final class ShopServer {
    private enum Auth { NONE, USER }

    private interface Handler {
        Json.Reply handle(Request r, Matcher path);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private volatile Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();

    private ShopServer(HttpServer http, ExecutorService pool) throws IOException {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        addRoutes();
    }

    /** Drops all state and loads the seed again. */
    public void reset() throws IOException {
        try (InputStream seed = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            if (seed == null) throw new IOException("shopserver/seed.json is not on the class path");
            this.store = new Store(baseUrl, seed);
        }
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts serving. */
    public static ShopServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "shop-server");
                thread.setDaemon(true);
                return thread;
            });
            ShopServer server = new ShopServer(http, pool);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The text last sent by SMS or e-mail (a verification code) to this phone number or address, or null. */
    public String lastMessageTo(String phoneOrEmail) {
        return store.lastMessageTo(phoneOrEmail);
    }

    /** Adds count copies of a product to its category and topics, e.g. for tests that page through a list. */
    public void copyProduct(int productId, int count) {
        store.copyProduct(productId, count);
    }

    private void addRoutes() {
        // accounts
        get("/configs", Auth.NONE, (r, m) -> store.configs());
        post("/vcode", Auth.NONE, (r, m) -> store.sendVCode(r.get("email"), r.get("phone"), r.get("type")));
        post("/user/register", Auth.NONE, (r, m) -> store.registerWithEmail(r.get("email"), r.get("password")));
        post("/user/register/phone", Auth.NONE,
                (r, m) -> store.registerWithPhone(r.get("phone"), r.get("code"), r.get("password")));
        post("/user/login", Auth.NONE, (r, m) -> store.login(r.get("email"), r.get("phone"), r.get("password")));
        post("/user/login/security", Auth.NONE,
                (r, m) -> store.loginSecurity(r.get("id"), r.get("email"), r.get("random"), r.get("code")));
        post("/user/login/wechat", Auth.NONE, (r, m) -> store.wechatLogin(r.get("code")));
        post("/user/password/reset", Auth.NONE,
                (r, m) -> store.resetPassword(r.get("code"), r.get("email"), r.get("phone"), r.get("password")));
        post("/user/password/modify", Auth.USER,
                (r, m) -> store.modifyPassword(r.user, r.get("old_password"), r.get("new_password")));
        get("/user/profile", Auth.USER, (r, m) -> store.profile(r.user));
        post("/user/profile", Auth.USER, (r, m) -> store.updateProfile(r.user, r.get("nickname"), r.get("first_name"),
                r.get("last_name"), r.get("birthday"), r.get("gender")));
        post("/user/avatar", Auth.USER, (r, m) -> store.uploadAvatar(r.user, r.parts.get("image")));
        post("/user/bind/wechat", Auth.USER, (r, m) -> store.bindWechat(r.user, r.get("code")));
        route("DELETE", "/user/unbind/wechat", Auth.USER, (r, m) -> store.unbindWechat(r.user));
        post("/push/device", Auth.NONE, (r, m) -> store.registerDevice(r.user, r.get("device_id")));
        // addresses
        get("/user/addresses", Auth.USER, (r, m) -> store.addresses(r.user));
        post("/user/address", Auth.USER, (r, m) -> store.addAddress(r.user, r.params));
        route("PUT", "/user/address/(\\d{1,9})", Auth.USER,
                (r, m) -> store.editAddress(r.user, id(m), r.params));
        route("DELETE", "/user/address/(\\d{1,9})", Auth.USER, (r, m) -> store.deleteAddress(r.user, id(m)));
        route("PUT", "/user/address/(\\d{1,9})/default", Auth.USER,
                (r, m) -> store.setDefaultAddress(r.user, id(m)));
        get("/info/area", Auth.NONE, (r, m) -> store.areas());
        // catalogue
        get("/category", Auth.NONE, (r, m) -> store.categories());
        get("/product/list/", Auth.NONE, (r, m) -> store.productList(r.user, null, r.p(), r.size()));
        get("/product/list/(\\d{1,9}(?:-\\d{1,9})?)", Auth.NONE,
                (r, m) -> store.productList(r.user, m.group(1), r.p(), r.size()));
        get("/banner/index", Auth.NONE, (r, m) -> store.banners());
        get("/configs/page/([^/]+)", Auth.NONE, (r, m) -> store.pageConfig(m.group(1)));
        get("/product/topics", Auth.NONE, (r, m) -> store.topics());
        get("/product/topic/(\\d{1,9})/products", Auth.NONE,
                (r, m) -> store.topicProducts(r.user, id(m), r.p(), r.size()));
        get("/search/keywords/hot", Auth.NONE, (r, m) -> store.hotKeywords());
        get("/search/product", Auth.NONE, (r, m) -> store.search(r.user, r.get("q"), r.p(), r.size()));
        get("/product/sku/(\\d{1,9})", Auth.NONE, (r, m) -> store.productDetail(r.user, id(m)));
        get("/product/(\\d{1,9})/reviews", Auth.NONE, (r, m) -> store.reviews(id(m)));
        post("/product/(\\d{1,9})/fav", Auth.USER, (r, m) -> store.toggleFavorite(r.user, id(m)));
        get("/product/fav/list", Auth.USER, (r, m) -> store.favorites(r.user, r.p(), r.size()));
        post("/product/sku/(\\d{1,9})/review", Auth.USER, (r, m) -> store.submitReview(r.user, id(m),
                r.get("anonymous"), r.get("score"), r.get("content"), r.get("order_id"), r.get("images")));
        post("/upload/([a-z]+)", Auth.USER,
                (r, m) -> store.upload(r.user, m.group(1), r.parts.get("image"), r.text("desc")));
        // cart and coupons
        get("/cart/list", Auth.USER, (r, m) -> store.cart(r.user));
        post("/cart/set", Auth.USER, (r, m) -> store.setCart(r.user, r.get("items")));
        get("/coupon/list", Auth.NONE, (r, m) -> store.couponList(r.user, r.p(), r.size()));
        post("/coupon/(\\d{1,9})/apply", Auth.USER, (r, m) -> store.claimCoupon(r.user, id(m)));
        post("/coupon/exchange", Auth.USER, (r, m) -> store.exchangeCoupon(r.user, r.get("code")));
        get("/coupon/usable", Auth.USER, (r, m) -> store.usableCoupons(r.user, r.get("sku_info")));
        get("/coupon/(\\d{1,9})/products", Auth.NONE,
                (r, m) -> store.couponProducts(r.user, id(m), r.p(), r.size()));
        get("/user/coupons", Auth.USER, (r, m) -> store.userCoupons(r.user, r.p(), r.size()));
        // orders and payment
        get("/order/express-fee", Auth.USER,
                (r, m) -> store.expressFee(r.user, r.get("address_id"), r.get("sku_info")));
        post("/order", Auth.USER,
                (r, m) -> store.placeOrder(r.user, r.get("address_id"), r.get("sku_info"), r.get("coupons")));
        get("/order/list", Auth.USER, (r, m) -> store.orders(r.user, r.p(), r.size()));
        get("/order/(\\d{1,9})", Auth.USER, (r, m) -> store.order(r.user, id(m)));
        post("/order/(\\d{1,9})/cancel", Auth.USER, (r, m) -> store.cancelOrder(r.user, id(m), r.get("reason")));
        get("/order/(\\d{1,9})/logistics", Auth.USER, (r, m) -> store.logistics(r.user, id(m)));
        post("/order/(\\d{1,9})/received", Auth.USER, (r, m) -> store.confirmReceived(r.user, id(m)));
        post("/order/(\\d{1,9})/payment/result", Auth.USER,
                (r, m) -> store.paymentResult(r.user, id(m), r.get("finished"), r.get("payment_id")));
        post("/pay/alipay/prepare", Auth.USER, (r, m) -> store.prepareAlipay(r.user, r.get("order_id")));
        post("/pay/wechat/prepare", Auth.USER, (r, m) -> store.prepareWechat(r.user, r.get("order_id")));
    }

    private void get(String path, Auth auth, Handler handler) {
        route("GET", path, auth, handler);
    }

    private void post(String path, Auth auth, Handler handler) {
        route("POST", path, auth, handler);
    }

    private void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private static int id(Matcher path) {
        return Integer.parseInt(path.group(1));
    }

    private void handle(HttpExchange exchange) {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/images/")) {
                image(exchange, path);
                return;
            }
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!route.method.equals(method) || !m.matches()) continue;
                Request r = new Request(exchange);
                r.user = store.userByToken(r.token);
                if (route.auth == Auth.USER && r.user == null) {
                    json(exchange, 401, Json.envelope(401, null, "Please sign in first", false, null));
                    return;
                }
                try {
                    Json.Reply reply = route.handler.handle(r, m);
                    json(exchange, 200, Json.envelope(0, reply.data, reply.msg, true, null));
                } catch (Json.Fail f) {
                    json(exchange, 200, Json.envelope(f.code, null, f.getMessage(), false, f.extra));
                }
                return;
            }
            json(exchange, 404, Json.envelope(404, null, "No such endpoint: " + method + " " + path, false, null));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                json(exchange, 500, Json.envelope(500, null, "Server error: " + e, false, null));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** An upload, or a solid-colour PNG for any other name: "_WxH.png" sets its size (default 400x400). */
    private void image(HttpExchange exchange, String path) throws IOException {
        Store.Upload upload = store.uploadAt(path);
        if (upload != null) {
            send(exchange, 200, upload.contentType, upload.bytes);
        } else if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", generated.computeIfAbsent(path, ShopServer::png));
        } else {
            json(exchange, 404, Json.envelope(404, null, "No such image", false, null));
        }
    }

    private static byte[] png(String path) {
        Matcher size = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$").matcher(path);
        int width = 400, height = 400;
        String name = path;
        if (size.find()) {
            width = Math.max(1, Integer.parseInt(size.group(1)));
            height = Math.max(1, Integer.parseInt(size.group(2)));
            name = path.substring(0, size.start());
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The parts of a request the handlers read: query and form fields, multipart parts, the token. */
    private static final class Request {
        private static final Pattern PART_NAME =
                Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final String token;
        Store.User user;

        Request(HttpExchange exchange) throws IOException {
            decodeForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.US_ASCII));
            } else if (type != null && type.startsWith("multipart/")) {
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (boundary.find()) decodeMultipart(body, boundary.group(1));
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            token = authorization != null && authorization.startsWith("Bearer ")
                    ? authorization.substring("Bearer ".length()).trim() : null;
        }

        String get(String name) {
            return params.get(name);
        }

        String text(String part) {
            byte[] bytes = parts.get(part);
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        }

        /** Page number, from 1. */
        int p() {
            return number("p", 1);
        }

        /** Page size, 1 to 100. */
        int size() {
            return Math.min(100, number("size", 20));
        }

        private int number(String name, int otherwise) {
            String value = params.get(name);
            if (value == null) return otherwise;
            int n = Store.parseInt(value, 0);
            if (n < 1) throw Json.fail(400, "Bad " + name + ": " + value);
            return n;
        }

        private void decodeForm(String raw) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Splits a multipart body at its boundary; each part's name comes from its Content-Disposition. */
        private void decodeMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Matcher name = PART_NAME.matcher(headers);
                int end = next - 2; // the CRLF before the delimiter
                if (name.find() && end >= headersEnd + 4) {
                    byte[] content = new byte[end - (headersEnd + 4)];
                    System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                    parts.put(name.group(1), content);
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
