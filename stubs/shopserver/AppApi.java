// Part of the shop server replacement: version check, home page of a community, seckill groups, areas,
// communities, the notice page shown by Activity_Web, and the hot-fix query (no patch).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shopserver.Store.n;
import static shopserver.Store.s;

class AppApi {

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("app/checkVersion", req -> {
            List<JsonObject> versions = store.rows("versions");
            versions.sort(Comparator.comparingInt((JsonObject v) -> n(v, "version_no")).reversed());
            return versions.isEmpty() ? ShopServer.Reply.none("没有版本信息") : ShopServer.Reply.list(versions);
        });
        server.route("app/index", req -> {
            try {
                return index(store, community(store, req));
            } catch (ShopServer.Reply fail) {
                // HomeModelImpl reads the data of a failed index too: it goes along empty.
                fail.json.add("data", new JsonObject());
                throw fail;
            }
        });
        server.route("active/group", req -> {
            String community = community(store, req);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : store.where("seckill_groups", "community_id", community)) {
                groups.add(seckillGroup(g));
            }
            return ShopServer.Reply.list(groups);
        });
        server.route("app/areaList", req -> {
            String pid = req.p("distirct_pid");
            return ShopServer.Reply.list(pid.isEmpty() ? store.rows("areas") : store.where("areas", "distirct_pid", pid));
        });
        server.route("location/getData", req -> {
            String status = req.p("community_status");
            List<JsonObject> rows = status.isEmpty() ? store.rows("communities") : store.where("communities", "community_status", status);
            rows.sort(Comparator.comparingInt(c -> n(c, "community_order")));
            return rows.isEmpty() ? ShopServer.Reply.none("没有开通服务的小区") : ShopServer.Reply.list(rows);
        });
        server.route("location/select", req -> {
            JsonObject community = store.find("communities", "community_id", req.need("community_id", "请选择小区"));
            if (community == null) {
                throw ShopServer.Reply.fail("该小区未开通服务");
            }
            JsonObject user = req.user();
            if (user != null) {
                user.addProperty("community_id", s(community, "community_id"));
            }
            return community;
        });
        Files.PAGES.put("/pages/notice.html", (srv, req) -> noticePage(srv, store));
        // Stand-in for the hot-fix service (not rebuilt): never a patch.
        server.route("avos/checkFix", req -> {
            JsonObject answer = new JsonObject();
            answer.add("results", new JsonArray());
            return ShopServer.Reply.raw(answer);
        });
    }

    /** The community asked for; one that is unknown or not opened ends the request. */
    static String community(Store store, Req req) {
        JsonObject community = store.find("communities", "community_id", req.p("community_id"));
        if (community == null || !"1".equals(s(community, "community_status"))) {
            throw ShopServer.Reply.fail("该小区未开通服务");
        }
        return s(community, "community_id");
    }

    /** A seckill group with its times from now: begins begin_min minutes from the server's start, ends end_min. */
    static JsonObject seckillGroup(JsonObject g) {
        JsonObject out = g.deepCopy();
        long start = Store.START;
        out.addProperty("seckill_group_btime", start + n(g, "begin_min") * 60_000L);
        out.addProperty("seckill_group_etime", start + n(g, "end_min") * 60_000L);
        return out;
    }

    private static JsonObject index(Store store, String community) {
        JsonObject index = new JsonObject();
        index.add("commodity_type", array(store.where("categories", "commodity_type_pid", "0")));
        for (String type : new String[]{"0001", "0002", "0003"}) {
            index.add("operate_banners_" + type, array(store.where("banners", "operate_banners_type", type)));
        }
        index.add("operate_notice", array(store.rows("notices")));
        index.add("dlcs_post", latest(store.where("posts", "community_id", community), "post_indate", 3));
        index.add("dlcs_activity", latest(store.where("activities", "community_id", community), "activity_indate", 2));
        return index;
    }

    private static JsonArray latest(List<JsonObject> rows, String timeKey, int count) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> (long) Double.parseDouble("0" + s(r, timeKey))).reversed());
        return array(rows.subList(0, Math.min(count, rows.size())));
    }

    /** The notices as a page for Activity_Web, with buttons calling the app's AppBridge for the seckill goods. */
    private static String noticePage(ShopServer server, Store store) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>社区公告</title></head><body>");
        for (JsonObject notice : store.rows("notices")) {
            html.append("<h3>").append(esc(s(notice, "notice_title"))).append("</h3><p>").append(esc(s(notice, "notice_desc"))).append("</p>");
        }
        for (JsonObject banner : store.where("banners", "operate_banners_type", "0003")) {
            String sale = esc(s(banner, "commodity_sale_id"));
            html.append("<button onclick=\"AppBridge.showGood('").append(sale).append("')\">").append(esc(s(banner, "operate_banners_name"))).append("</button>");
            String shop = storeOf(store, s(banner, "commodity_sale_id"));
            if (!shop.isEmpty()) {
                html.append("<button onclick=\"AppBridge.seckillBuy('").append(esc(shop)).append("','").append(sale).append("')\">立即抢购</button>");
            }
        }
        String page = server.root() + "pages/notice.html";
        return html.append("<button onclick=\"AppBridge.share('社区公告','邻里动态早知道','").append(server.root()).append("shop/banner/2.png','")
                .append(page).append("')\">分享</button></body></html>").toString();
    }

    /** The shop (merchant_id) selling a goods sale id; "" when no goods has that sale id. */
    private static String storeOf(Store store, String saleId) {
        return s(store.find("goods", "commodity_sale_id", saleId), "merchant_id");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
