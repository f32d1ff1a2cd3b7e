// Part of the shop server replacement: categories, goods (one row per sale, with its spec values and
// stock), their pages, reviews, and the cart of the logged-in user.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shopserver.Store.n;
import static shopserver.Store.s;

class GoodApi {

    static void register(ShopServer server) {
        Store store = server.store;
        store.seed("good.json");
        server.route("good/classList", req -> {
            // The app asks "01" when it names no parent: the top level.
            String pid = req.p("commodity_type_pid");
            List<JsonObject> rows = store.where("categories", "commodity_type_pid", "01".equals(pid) ? "0" : pid);
            rows.sort(Comparator.comparingInt(c -> n(c, "commodity_type_order")));
            return rows.isEmpty() ? ShopServer.Reply.none("没有该分类") : ShopServer.Reply.list(rows);
        });
        server.route("good/list", req -> list(store, req));
        server.route("good/specList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goods(store, req.need("commodity_id", "商品不存在"))) {
                for (JsonObject spec : store.where("specs", "commodity_sale_id", s(g, "commodity_sale_id"))) {
                    JsonObject row = item(store, g);
                    spec.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? ShopServer.Reply.none("该商品没有规格") : ShopServer.Reply.list(rows);
        });
        server.route("goodDetails/goodDetail", req -> {
            JsonObject info = item(store, sale(store, req.p("commodity_sale_id")));
            String id = s(info, "commodity_id");
            info.addProperty("commodity_detail_path", "goods/detail.html?commodity_id=" + id);
            info.addProperty("commodity_param_path", "goods/param.html?commodity_id=" + id);
            JsonArray heads = new JsonArray();
            JsonElement paths = goods(store, id).get(0).get("commodity_head");
            for (JsonElement path : paths != null ? paths.getAsJsonArray() : array(info.get("commodity_sale_thumb"))) {
                JsonObject head = new JsonObject();
                head.add("commodity_head_path", path);
                heads.add(head);
            }
            JsonObject details = new JsonObject();
            details.add("commodity_info", info);
            details.add("commodity_head", heads);
            return details;
        });
        server.route("estimate/goodEstimate", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.where("reviews", "commodity_id", req.need("commodity_id", "商品不存在"))) {
                JsonObject row = r.deepCopy();
                JsonObject user = store.find("users", "customer_id", s(r, "customer_id"));
                if (s(r, "customer_name").isEmpty() && user != null) {
                    row.addProperty("customer_name", s(user, "customer_name"));
                    row.addProperty("customer_headicon_small", s(user, "customer_headicon"));
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("comment_time").getAsLong()).reversed());
            return req.page(rows, 10, "暂无评价", "没有更多了");
        });
        server.route("car/add", req -> {
            JsonObject user = req.needUser();
            JsonObject g = sale(store, req.need("commodity_sale_id", "请选择商品"));
            JsonObject cart = cart(store, user, "commodity_sale_id", s(g, "commodity_sale_id"));
            int count = count(req) + n(cart, "commodity_count");
            stock(g, count);
            if (cart == null) {
                cart = store.insert("carts", new JsonObject());
                cart.addProperty("shopcart_id", store.newId());
                cart.addProperty("customer_id", s(user, "customer_id"));
                cart.addProperty("commodity_sale_id", s(g, "commodity_sale_id"));
            }
            cart.addProperty("commodity_count", count);
            return cart;
        });
        server.route("car/edit", req -> {
            JsonObject cart = cart(store, req.needUser(), "shopcart_id", req.p("shopcart_id"));
            if (cart == null) {
                throw ShopServer.Reply.fail("购物车中没有该商品");
            }
            int count = count(req);
            stock(sale(store, s(cart, "commodity_sale_id")), count);
            cart.addProperty("commodity_count", count);
            return cart;
        });
        server.route("car/delete", req -> {
            JsonObject user = req.needUser();
            int removed = 0;
            for (String id : req.p("shopcart_id").split(",")) {
                removed += store.remove("carts", cart(store, user, "shopcart_id", id.trim())) ? 1 : 0;
            }
            if (removed == 0) {
                throw ShopServer.Reply.fail("购物车中没有该商品");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("message", "删除成功");
            return ShopServer.Reply.raw(reply);
        });
        server.route("car/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cart : store.where("carts", "customer_id", s(req.needUser(), "customer_id"))) {
                if (store.find("goods", "commodity_sale_id", s(cart, "commodity_sale_id")) != null) {
                    rows.add(cartItem(store, cart));
                }
            }
            return rows.isEmpty() ? ShopServer.Reply.none("购物车没有商品") : ShopServer.Reply.list(rows);
        });
        server.route("car/count", req -> cartCount(store, req.needUser()));
        Files.PAGES.put("/shop/goods/detail.html", (srv, req) -> page(srv.store, req, false));
        Files.PAGES.put("/shop/goods/param.html", (srv, req) -> page(srv.store, req, true));
    }

    /** Goods of the community (one row per commodity: its first sale), filtered, sorted and paged. */
    private static Object list(Store store, Req req) {
        String community = AppApi.community(store, req);
        Set<String> types = new HashSet<>();
        types.add(req.p("commodity_type"));
        for (int depth = 0; depth < 3; depth++) {
            for (JsonObject c : store.rows("categories")) {
                if (types.contains(s(c, "commodity_type_pid"))) {
                    types.add(s(c, "commodity_type_id"));
                }
            }
        }
        String key = req.p("commodity_keyword");
        double low = price(req, "commodity_bprice", 0);
        double high = price(req, "commodity_eprice", Double.MAX_VALUE);
        Set<String> seen = new HashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.rows("goods")) {
            JsonObject item = item(store, g);
            double price = price(item);
            if (seen.add(s(g, "commodity_id")) && community.equals(s(item, "community_id"))
                    && (req.p("commodity_type").isEmpty() || types.contains(s(g, "commodity_type_id")))
                    && (s(item, "commodity_name") + s(item, "commodity_title") + s(item, "merchant_name")).contains(key)
                    && price >= low && price <= high) {
                rows.add(item);
            }
        }
        String order = req.p("commodity_order");
        if ("2".equals(order)) {
            rows.sort(Comparator.comparingInt((JsonObject r) -> n(r, "commodity_sale_count")).reversed());
        } else if ("10".equals(order) || "11".equals(order)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(GoodApi::price);
            rows.sort("10".equals(order) ? byPrice : byPrice.reversed());
        }
        return req.page(rows, 20, "没有找到商品", "没有更多了");
    }

    private static double price(Req req, String name, double otherwise) {
        try {
            return req.p(name).isEmpty() ? otherwise : Double.parseDouble(req.p(name));
        } catch (NumberFormatException e) {
            throw ShopServer.Reply.fail("请输入正确的价格");
        }
    }

    /** The price paid now: the seckill price while its group is open. */
    static String priceText(JsonObject item) {
        long now = System.currentTimeMillis();
        boolean seckill = !s(item, "seckill_sale_price").isEmpty() && item.has("seckill_group_btime")
                && item.get("seckill_group_btime").getAsLong() <= now && now < item.get("seckill_group_etime").getAsLong();
        return s(item, seckill ? "seckill_sale_price" : "commodity_sale_price");
    }

    static double price(JsonObject item) {
        return Double.parseDouble(priceText(item));
    }

    /** A goods row as the app reads it: with its shop, its seckill times and the commodity's sales count. */
    static JsonObject item(Store store, JsonObject g) {
        JsonObject item = g.deepCopy();
        item.remove("commodity_head");
        JsonObject shop = store.find("shops", "merchant_id", s(g, "merchant_id"));
        item.addProperty("merchant_name", s(shop, "merchant_name"));
        item.addProperty("community_id", s(shop, "community_id"));
        JsonObject group = store.find("seckill_groups", "seckill_group_id", s(g, "seckill_group_id"));
        if (group != null) {
            JsonObject times = AppApi.seckillGroup(group);
            for (String key : new String[]{"seckill_group_name", "seckill_group_desc", "seckill_group_btime", "seckill_group_etime"}) {
                item.add(key, times.get(key));
            }
        }
        int sold = 0;
        for (JsonObject sale : goods(store, s(g, "commodity_id"))) {
            sold += n(sale, "commodity_sale_count");
        }
        item.addProperty("commodity_sale_count", sold);
        return item;
    }

    private static List<JsonObject> goods(Store store, String commodityId) {
        List<JsonObject> rows = store.where("goods", "commodity_id", commodityId);
        if (rows.isEmpty()) {
            throw ShopServer.Reply.fail("商品不存在");
        }
        return rows;
    }

    private static JsonObject sale(Store store, String saleId) {
        JsonObject g = store.find("goods", "commodity_sale_id", saleId);
        if (g == null) {
            throw ShopServer.Reply.fail("商品不存在");
        }
        return g;
    }

    private static JsonObject cart(Store store, JsonObject user, String key, String value) {
        for (JsonObject cart : store.where("carts", key, value)) {
            if (s(cart, "customer_id").equals(s(user, "customer_id"))) {
                return cart;
            }
        }
        return null;
    }

    private static int count(Req req) {
        int count = req.i("commodity_count", 0);
        if (count < 1) {
            throw ShopServer.Reply.fail("购买数量有误");
        }
        return count;
    }

    private static void stock(JsonObject g, int count) {
        if (count > n(g, "commodity_stock_count")) {
            throw ShopServer.Reply.fail("该商品库存仅剩" + n(g, "commodity_stock_count") + "件");
        }
    }

    /** A cart row with its goods: price paid now, stock, shop and spec values. */
    static JsonObject cartItem(Store store, JsonObject cart) {
        JsonObject item = item(store, sale(store, s(cart, "commodity_sale_id")));
        item.addProperty("commodity_sale_price", priceText(item));
        item.add("shopcart_id", cart.get("shopcart_id"));
        item.add("commodity_count", cart.get("commodity_count"));
        StringBuilder tags = new StringBuilder();
        for (JsonObject spec : store.where("specs", "commodity_sale_id", s(cart, "commodity_sale_id"))) {
            tags.append(tags.length() > 0 ? " " : "").append(s(spec, "commodity_tags_item"));
        }
        item.addProperty("commodity_tags_rela", tags.toString());
        return item;
    }

    /** The user's cart totals {shopcart_count, shopcart_count_price}, goods no longer sold left out. */
    static JsonObject cartCount(Store store, JsonObject user) {
        int count = 0;
        double total = 0;
        for (JsonObject cart : store.where("carts", "customer_id", s(user, "customer_id"))) {
            JsonObject g = store.find("goods", "commodity_sale_id", s(cart, "commodity_sale_id"));
            if (g != null) {
                count += n(cart, "commodity_count");
                total += n(cart, "commodity_count") * price(item(store, g));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("shopcart_count", count);
        out.addProperty("shopcart_count_price", Math.round(total * 100) / 100.0);
        return out;
    }

    /** The description page of a commodity, or its parameters. */
    private static String page(Store store, Req req, boolean params) {
        List<JsonObject> rows = store.where("goods", "commodity_id", req.p("commodity_id"));
        if (rows.isEmpty()) {
            return "<html><body><p>商品不存在</p></body></html>";
        }
        JsonObject g = item(store, rows.get(0));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (params) {
            html.append("<table>");
            String[][] names = {{"commodity_name", "品名"}, {"commodity_producer", "产地"}, {"commodity_sale_size", "规格"},
                    {"commodity_sale_unit", "单位"}, {"merchant_name", "店铺"}};
            for (String[] name : names) {
                html.append("<tr><td>").append(name[1]).append("</td><td>").append(s(g, name[0])).append("</td></tr>");
            }
            html.append("</table>");
        } else {
            html.append("<h3>").append(s(g, "commodity_name")).append("</h3><p>").append(s(g, "commodity_title"))
                    .append("</p><p>").append(s(g, "commodity_desc")).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static JsonArray array(JsonElement one) {
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }
}
