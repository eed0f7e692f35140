// Stand-in for the shop's own API server (the host EnvironmentSource.apiUrl names), which can't be had here.
// A plain HTTP server on 127.0.0.1 answering the paths the app calls (Volley APIClient /api/v1|v2|v3/...,
// the Retrofit monolith, appshared and default-endpoint paths, the personalisation and referral-tag paths)
// from in-memory state seeded from resources/shopapi/seed.json. Catalogue, Accounts and Checkout hold the routes.
// The realtime channel stand-in (Realtime, Pusher's protocol) starts and stops with it, on its own port.
// Port: system property shop.api.port, else env SHOP_API_PORT, else 18080. Start on its own with
// stubs/run-shop-api.sh; in a test: new ShopApiServer().start(0) and point the app at baseUrl().
// Payments (Stripe, Braintree/PayPal, Google Pay) are billing services: the server answers unpaid;
// only a test's own call to markPaid(...) settles a purchase.
package stubs.shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.shopapi.Json.o;

public final class ShopApiServer {
    public static final int DEFAULT_PORT = 18080;

    final JsonObject seed;
    final Catalogue catalogue;
    final Accounts accounts;
    final Checkout checkout;
    final RemoteConfig remoteConfig;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 10000;
    private HttpServer http;
    private Realtime realtime;

    public ShopApiServer() {
        try (InputStream in = ShopApiServer.class.getResourceAsStream("/shopapi/seed.json")) {
            seed = com.google.gson.JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed data unreadable", e);
        }
        catalogue = new Catalogue(this);
        accounts = new Accounts(this);
        checkout = new Checkout(this);
        new Content(this); // the content service's delivery API, under /contentful/
        remoteConfig = new RemoteConfig(this); // the Firebase Remote Config service, under /firebase/remoteconfig/
        on("GET", "/datafiles/([^/]+)\\.json", r -> Flags.datafile(this, r));
        new MentionMe(this);
    }

    /** The port setting: -Dshop.api.port, else SHOP_API_PORT, else 18080. */
    public static int configuredPort() {
        String p = System.getProperty("shop.api.port");
        if (p == null || p.isEmpty()) p = System.getenv("SHOP_API_PORT");
        return p == null || p.isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim());
    }

    /** Starts on the configured port. */
    public int start() throws IOException {
        return start(configuredPort());
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and gives the port bound. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-api-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        realtime = new Realtime(Realtime.configuredPort());
        try {
            realtime.open();
        } catch (IOException e) {
            stop();
            throw e;
        }
        return port();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        if (realtime != null) realtime.close();
        realtime = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What EnvironmentSource.apiUrl and Environment.API_URL take: no path, no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---- a test's own calls (no HTTP route reaches these) ----

    /** Settles the purchase's payment, as the billing provider would; a purchase whose pay was sent completes. */
    public synchronized void markPaid(int purchaseId) {
        checkout.markPaid(purchaseId);
    }

    /** The billing provider's notice that the purchase's payment failed: a purchase whose pay was sent is told so. */
    public synchronized void markPaymentFailed(int purchaseId) {
        checkout.markPaymentFailed(purchaseId);
    }

    /** Publishes a Remote Config parameter, as the Firebase console would; the app's next fetch brings it. */
    public synchronized void publishRemoteConfig(String key, String value) {
        remoteConfig.publish(key, value);
    }

    /** The reset token request_password_reset made for this email (sent by mail in real life), or null. */
    public synchronized String passwordResetToken(String email) {
        JsonObject u = accounts.users.get(email.toLowerCase());
        return u == null ? null : Json.s(u, "reset_token");
    }

    /** Ends the user's session as the server does when one times out: its token then answers authError until the
     *  user signs in again, which gives a new token. */
    public synchronized void expireSession(String email) {
        accounts.users.get(email.toLowerCase()).addProperty("session_expired", true);
    }

    /** The sku ids this shopper has saved as favourites. */
    public synchronized List<Integer> favourites(String email) {
        List<Integer> ids = new ArrayList<>();
        accounts.users.get(email.toLowerCase()).getAsJsonArray("favourites").forEach(id -> ids.add(id.getAsInt()));
        return ids;
    }

    /** Whether this address was signed up for emails (POST email_addresses). */
    public synchronized boolean signedUpForEmails(String email) {
        return accounts.emailAddresses.containsKey(Accounts.sha256(email.toLowerCase()));
    }

    /** Confirms a card setup intent (the Stripe SDK's part): its card is saved to the account. */
    public synchronized void confirmSetupIntent(String clientSecret, String stripeToken) {
        accounts.confirmSetupIntent(clientSecret, stripeToken);
    }

    /** The orders of a purchase as the shop holds them (copies, oldest first), each with its shipping address. */
    public synchronized List<JsonObject> purchaseOrders(int purchaseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : checkout.ordersOf(purchaseId)) {
            JsonObject copy = o.deepCopy();
            if (Json.has(o, "shipping_address_id")) copy.add("shipping_address", accounts.addresses.get(Json.n(o, "shipping_address_id")).deepCopy());
            out.add(copy);
        }
        return out;
    }

    /** An order as the shop holds it (a copy) with its shipping address and its deliveries' dates (delivery_dates). */
    public synchronized JsonObject order(int orderId) {
        JsonObject copy = checkout.orderCopy(orderId);
        copy.add("shipping_address", accounts.addresses.get(Json.n(copy, "shipping_address_id")).deepCopy());
        return copy;
    }

    /** The attributes of each form entry received (sign-ups on a closure screen), oldest first. */
    public synchronized List<JsonObject> formEntries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : catalogue.formEntries) out.add(Json.obj(e, "attributes").deepCopy());
        return out;
    }

    public static void main(String[] args) throws Exception {
        ShopApiServer server = new ShopApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("Shop API stand-in listening on http://127.0.0.1:" + port + ", realtime channels on ws://127.0.0.1:"
                + Realtime.configuredPort() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    // ---- shared helpers for the handler classes ----

    /** Publishes a purchase event on the buyer's channel, "user_" + md5(email), as the app subscribes to it. */
    void publish(String email, String event, JsonObject data) {
        if (realtime == null || email == null) return;
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(email.getBytes(StandardCharsets.UTF_8));
            realtime.publish("user_" + String.format("%032x", new java.math.BigInteger(1, digest)), event, data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized int nextId() {
        return ++lastId;
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    void on(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    /** An answer other than a 200 JSON document: a status, headers, or a non-JSON body. */
    static final class Res {
        final int status;
        final Object body;
        String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        Res header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** An error answer in the API's shape {"errors":[{status, code, title, detail}]}, plus any extra keys. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            JsonObject err = o("status", status, "code", code, "title", code.replace('_', ' '), "detail", detail);
            body = o("errors", Json.a(List.of(err)));
        }

        ApiError with(String key, Object value) {
            body.add(key, Json.v(value));
            return this;
        }

        /** Adds a field to the error entry itself (e.g. secondary_code). */
        ApiError err(String key, Object value) {
            body.getAsJsonArray("errors").get(0).getAsJsonObject().add(key, Json.v(value));
            return this;
        }
    }

    static ApiError fail(int status, String code, String detail) {
        return new ApiError(status, code, detail);
    }

    /** One request: path groups, decoded query, headers and the JSON body (empty object when none). */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final JsonObject body;
        Matcher m;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            String host = headers.getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String part : raw.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = dec(eq < 0 ? part : part.substring(0, eq));
                    query.putIfAbsent(k, eq < 0 ? "" : dec(part.substring(eq + 1)));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = null;
            try {
                if (!text.isEmpty()) parsed = Json.parse(text);
            } catch (RuntimeException e) {
                throw fail(400, "bad_request", "The body is not JSON");
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String k, int def) {
            try {
                return q(k) == null ? def : Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                throw fail(400, "bad_request", k + " is not a number");
            }
        }

        boolean qb(String k) {
            return "true".equalsIgnoreCase(q(k)) || "1".equals(q(k));
        }

        String h(String k) {
            String v = headers.getFirst(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int p(int group) {
            try {
                return Integer.parseInt(m.group(group));
            } catch (NumberFormatException e) {
                throw fail(404, "not_found", "No such id " + m.group(group));
            }
        }

        String ps(int group) {
            return m.group(group);
        }

        int country() {
            return qi("shipping_country_id", 1);
        }

        String locale() {
            return q("locale") == null ? "en" : q("locale");
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            res = dispatch(r);
        } catch (ApiError e) {
            res = new Res(e.status, e.body);
        } catch (Exception e) {
            res = new Res(500, new ApiError(500, "server_error", String.valueOf(e)).body);
        }
        byte[] out;
        if (res.body instanceof byte[] bytes) {
            out = bytes;
            if (res.type == null) res.type = "application/octet-stream";
        } else if (res.body instanceof String s) {
            out = s.getBytes(StandardCharsets.UTF_8);
            if (res.type == null) res.type = "text/html; charset=utf-8";
        } else {
            out = Json.write((JsonElement) res.body).getBytes(StandardCharsets.UTF_8);
            if (res.type == null) {
                String accept = ex.getRequestHeaders().getFirst("Accept");
                res.type = accept != null && accept.contains("vnd.api+json") ? "application/vnd.api+json; charset=utf-8"
                        : "application/json; charset=utf-8";
            }
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", res.type);
        h.set("Cache-Control", "no-store");
        res.headers.forEach(h::set);
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Res dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.m = m;
            Object out = route.handler.handle(r);
            return out instanceof Res res ? res : new Res(200, out == null ? new JsonObject() : out);
        }
        throw pathKnown ? fail(405, "method_not_allowed", r.method + " is not allowed on " + r.path)
                : fail(404, "not_found", "No route for " + r.method + " " + r.path);
    }
}
