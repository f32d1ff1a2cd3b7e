// Replacement of the app's shop server: a small HTTP server on 127.0.0.1 that answers the paths of the
// app's com.fenrovo.app.api services from its in-memory state (seeded from seed.json beside it).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** Answers one request of the shop API: data for the envelope, or a Reply. */
    public interface Handler {
        Object handle(Req req);
    }

    static final Gson GSON = new Gson();
    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    /** The API paths asked so far, in order (tests read it). */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Requests being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        Apis.registerAll(this);
    }

    /** Starts a server with fresh state from the seed; port 0 takes a free port. */
    public static ShopServer start(int port) {
        try {
            ShopServer server = new ShopServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ShopServer shared;

    /** One server per JVM, on a free port, for the tests and the start. */
    public static synchronized ShopServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    /** Back to the seeded state, with no request asked yet. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
        requests.clear();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root of the server: pictures, pages and image codes lie below it. */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL of the shop API, the app's host setting. */
    public String url() {
        return root() + "shop_ci/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(this, ex, body);
            Handler handler = path.startsWith("/shop_ci/") ? routes.get(path.substring(9)) : null;
            if (handler == null) {
                Files.serve(this, req, ex);
                return;
            }
            Object out;
            synchronized (store) {
                try {
                    out = handler.handle(req);
                } catch (Reply reply) {
                    out = reply;
                }
            }
            JsonElement json = out instanceof Reply ? ((Reply) out).json : Reply.ok(out).json;
            requests.add(path.substring(9));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).replace("{root}", root()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java shopserver.ShopServer [port]. */
    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server at " + server.url());
    }

    /** The envelope {code, message, data} or {code, message, datas}; thrown to end a handler early. */
    public static class Reply extends RuntimeException {
        final JsonObject json = new JsonObject();

        private Reply(int code, String message) {
            super(message, null, false, false);
            json.addProperty("code", code);
            json.addProperty("message", message);
        }

        /** A reply that is not in the envelope (the hot-fix query answers plain JSON). */
        public static Reply raw(JsonObject body) {
            Reply r = new Reply(0, "");
            r.json.remove("code");
            r.json.remove("message");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                r.json.add(e.getKey(), e.getValue());
            }
            return r;
        }

        public static Reply ok(Object data) {
            Reply r = new Reply(1, "success");
            r.json.add("data", GSON.toJsonTree(data));
            return r;
        }

        public static Reply list(Object datas) {
            Reply r = new Reply(1, "success");
            r.json.add("datas", GSON.toJsonTree(datas));
            return r;
        }

        /** Code 2: no (more) data. */
        public static Reply none(String message) {
            Reply r = new Reply(2, message);
            r.json.add("datas", new com.google.gson.JsonArray());
            return r;
        }

        public static Reply fail(String message) {
            return new Reply(0, message);
        }
    }
}
