// Part of the shop server replacement: one request, its parameters (query, form or multipart) and its user.
package shopserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by part name (a repeated name gets "#1", "#2"... appended). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String path;
    private final ShopServer server;

    Req(ShopServer server, HttpExchange ex, byte[] body) {
        this.server = server;
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            if (attr(head, "filename") != null) {
                String key = name;
                for (int i = 1; files.containsKey(key); i++) {
                    key = name + "#" + i;
                }
                files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    /** A parameter, or "" when absent. */
    public String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** A required parameter: a missing or empty one ends the request with an error. */
    public String need(String name, String message) {
        String value = p(name);
        if (value.isEmpty()) {
            throw ShopServer.Reply.fail(message);
        }
        return value;
    }

    public int i(String name, int otherwise) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The page asked for (page_number from 1, page_size else size) of the rows; past the end, code 2 with
     * none (on the first page) or noMore.
     */
    public ShopServer.Reply page(List<JsonObject> rows, int size, String none, String noMore) {
        size = Math.max(1, i("page_size", size));
        int from = (Math.max(1, i("page_number", 1)) - 1) * size;
        if (from >= rows.size()) {
            return ShopServer.Reply.none(from == 0 ? none : noMore);
        }
        return ShopServer.Reply.list(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The logged-in user named by customer_id and customer_token, or null. */
    public JsonObject user() {
        return server.store.session(p("customer_id"), p("customer_token"));
    }

    /** The logged-in user; without one the request ends with "please log in". */
    public JsonObject needUser() {
        JsonObject user = user();
        if (user == null) {
            throw ShopServer.Reply.fail("请先登录");
        }
        return user;
    }
}
