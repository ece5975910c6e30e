// Part of the stand-in for the app's REST server (BilyakAppServices) and Paystack (PayStackApiServices):
// the HTTP side, bound to 127.0.0.1, that routes each request to the endpoint classes and sends their answers.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working server for the app: state in memory ({@link Store}), answers computed from it.
 * Tests and the start command start it with {@link #start(int, Billing)}.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .disableHtmlEscaping().create();

    /** One endpoint: returns a JSON tree (sent with status 200) or a {@link Raw} answer. */
    interface Route {
        Object handle(Req r) throws IOException;
    }

    /** An answer sent as it is. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, JsonElement json) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request: method, path without leading and trailing "/", query parameters (names case-insensitive) and body. */
    static final class Req {
        final String method, path, body, base;
        private final Map<String, String> query = new HashMap<>();

        Req(HttpExchange ex, String base) throws IOException {
            this.base = base;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.put(name.toLowerCase(Locale.ROOT), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The parameter trimmed, or null when absent. */
        String opt(String name) {
            String v = query.get(name.toLowerCase(Locale.ROOT));
            return v == null ? null : v.trim();
        }

        /** The parameter, which must be present and not blank. */
        String need(String name) {
            String v = opt(name);
            if (v == null || v.isEmpty()) {
                throw Reply.fail(Reply.BAD_PARAMETER, "Missing parameter " + name);
            }
            return v;
        }

        /** An absolute link to a path of this server. */
        String link(String path) {
            return base + path;
        }
    }

    final Store store = new Store();
    final Billing billing;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port, Billing billing) throws IOException {
        this.billing = billing;
        new AccountApi(this);
        new CourseApi(this);
        new QuestionApi(this);
        new TeacherApi(this);
        new PaymentApi(this);
        new PaystackApi(this);
        new Files(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free one). Only billing decides whether a
     * payment went through; null means {@link UnpaidBilling}.
     */
    public static StubServer start(int port, Billing billing) {
        try {
            return new StubServer(port, billing == null ? new UnpaidBilling() : billing);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the app's base URL; Paystack is at baseUrl() + "paystack/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Registers an endpoint of the app's server, "api/Bilyak/" + name. */
    void api(String method, String name, Route route) {
        on(method, "api/Bilyak/" + name, route);
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    /** Registers a route for every path under prefix. */
    void under(String method, String prefix, Route route) {
        prefixes.put(method + " " + prefix.toLowerCase(Locale.ROOT), route);
    }

    private Route find(Req r) {
        String key = r.method + " " + r.path.toLowerCase(Locale.ROOT);
        Route route = routes.get(key);
        for (Map.Entry<String, Route> e : prefixes.entrySet()) {
            if (route == null && key.startsWith(e.getKey())) {
                route = e.getValue();
            }
        }
        return route;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex, baseUrl());
            Route route = find(r);
            if (route == null) {
                out = Raw.json(404, Reply.error(0, "No endpoint " + r.method + " /" + r.path));
            } else {
                synchronized (store) {
                    out = route.handle(r);
                }
            }
        } catch (Reply.Failure f) {
            out = Reply.error(f.code, f.getMessage());
        } catch (RuntimeException | IOException e) {
            out = Raw.json(500, Reply.error(0, String.valueOf(e)));
        }
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(200, (JsonElement) out);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        ex.getResponseBody().write(raw.body);
        ex.close();
    }
}
