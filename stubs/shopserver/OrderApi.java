// Part of the shop server replacement: order lists, details, actions per status, logs, after-sales, rating.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static shopserver.Store.n;
import static shopserver.Store.s;

class OrderApi {

    static void register(ShopServer server) {
        Store store = server.store;
        store.seed("order.json");
        server.route("order/list", req -> {
            String uid = s(req.needUser(), "customer_id");
            String status = req.p("indent_status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("orders", "customer_id", uid)) {
                if (status.isEmpty() || inStatus(o, status)) {
                    rows.add(o);
                }
            }
            return req.page(newestFirst(rows, "indent_time"), 20, "暂无订单", "暂无订单");
        });
        server.route("order/find", req -> ShopServer.Reply.list(Collections.singletonList(order(store, req))));
        server.route("order/cancel", req -> {
            JsonObject o = order(store, req);
            int status = n(o, "indent_status");
            if (status != 1 && !(status == 2 && "2".equals(s(o, "indent_pay_type")))) {
                throw ShopServer.Reply.fail("该订单不能取消");
            }
            o.addProperty("indent_status", 0);
            return log(store, req, o, "0", "订单已取消");
        });
        server.route("order/confirmationGood", req -> {
            JsonObject o = order(store, req);
            if (n(o, "indent_status") != 3) {
                throw ShopServer.Reply.fail("该订单不能确认收货");
            }
            if (n(o, "indent_ship_status") != 33) {
                throw ShopServer.Reply.fail("商家尚未发货");
            }
            o.addProperty("indent_status", 4);
            o.addProperty("indent_comment_status", 0);
            return log(store, req, o, "4", "已确认收货");
        });
        ShopServer.Handler refund = req -> {
            JsonObject o = order(store, req);
            if (n(o, "indent_status") != 2 || "2".equals(s(o, "indent_pay_type"))) {
                throw ShopServer.Reply.fail("该订单不能申请退款");
            }
            if (n(o, "indent_refund_status") >= 20) {
                throw ShopServer.Reply.fail("已申请退款,请等待处理");
            }
            o.addProperty("indent_refund_status", 20);
            return log(store, req, o, "20", "申请退款");
        };
        server.route("order/tuikuan", refund);
        server.route("order/refund", refund);
        server.route("order/findIndentFlow", req -> {
            String id = s(order(store, req), "indent_id");
            return ShopServer.Reply.list(newestFirst(store.where("order_logs", "indent_id", id), "indent_flow_time"));
        });
        server.route("order/addIndentBack", req -> {
            JsonObject user = req.needUser();
            JsonObject o = order(store, req);
            if (n(o, "indent_status") != 4) {
                throw ShopServer.Reply.fail("确认收货后才能申请售后");
            }
            JsonObject good = good(o, req.p("commodity_sale_id"));
            if (n(good, "indent_back_status") != 0) {
                throw ShopServer.Reply.fail("该商品已申请售后");
            }
            int type = req.i("indent_back_type", 0);
            if (type != -10 && type != -11) {
                throw ShopServer.Reply.fail("请选择售后类型");
            }
            int count = req.i("commodity_count", 0);
            if (count < 1 || count > n(good, "commodity_count")) {
                throw ShopServer.Reply.fail("申请数量不正确");
            }
            JsonArray pictures = new JsonArray();
            for (String part : req.p("commodity_filename").split(",")) {
                byte[] bytes = req.files.get(part);
                if (!part.isEmpty() && bytes == null) {
                    throw ShopServer.Reply.fail("图片上传失败");
                } else if (bytes != null) {
                    String path = "indentback/" + store.newId() + ".jpg";
                    store.files.put("/shop/" + path, bytes);
                    pictures.add(path);
                }
            }
            good.addProperty("indent_back_status", type);
            JsonObject back = new JsonObject();
            back.addProperty("indent_id", s(o, "indent_id"));
            back.addProperty("commodity_sale_id", s(good, "commodity_sale_id"));
            back.addProperty("indent_back_status", String.valueOf(type));
            back.addProperty("indent_back_status_name", type == -10 ? "申请退款(无需退货)" : "申请退款退货");
            back.addProperty("indent_back_desc", req.p("indent_back_desc"));
            back.addProperty("indent_back_user", s(user, "customer_id"));
            back.addProperty("indent_back_user_name", s(user, "customer_name"));
            back.addProperty("indent_back_time", System.currentTimeMillis());
            back.addProperty("commodity_count", count);
            back.add("commodity_filename", pictures);
            store.insert("order_back_logs", back);
            log(store, req, o, "5", "申请售后: " + s(good, "commodity_name"));
            ShopServer.Reply reply = ShopServer.Reply.ok(null);
            reply.json.addProperty("message", "申请已提交");
            return reply;
        });
        server.route("order/saleServiceLog", req -> {
            String id = s(order(store, req), "indent_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("order_back_logs", "indent_id", id)) {
                if (s(row, "commodity_sale_id").equals(req.p("commodity_sale_id"))) {
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? ShopServer.Reply.none("暂无售后记录") : ShopServer.Reply.list(newestFirst(rows, "indent_back_time"));
        });
        server.route("order/commentList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject review : store.where("reviews", "customer_id", s(req.needUser(), "customer_id"))) {
                JsonObject o = store.find("orders", "indent_id", s(review, "indent_id"));
                String sale = s(review, "commodity_sale_id");
                JsonObject good = o == null ? store.find("goods", "commodity_sale_id", sale) : good(o, sale);
                JsonObject row = review.deepCopy();
                row.addProperty("commodity_name", s(good, "commodity_name"));
                row.addProperty("commodity_thumb", s(good, "commodity_sale_thumb"));
                row.addProperty("commodity_aprice", s(good, "commodity_sale_price"));
                row.addProperty("commodity_count", Math.max(1, n(good, "commodity_count")));
                rows.add(row);
            }
            return req.page(newestFirst(rows, "comment_time"), 20, "暂无评论", "暂无评论");
        });
        server.route("estimate/sendEstimate", req -> {
            JsonObject user = req.needUser();
            JsonObject o = order(store, req);
            if (n(o, "indent_status") != 4) {
                throw ShopServer.Reply.fail("确认收货后才能评价");
            }
            JsonObject good = good(o, req.p("commodity_sale_id"));
            for (JsonObject review : store.where("reviews", "indent_id", s(o, "indent_id"))) {
                if (s(review, "commodity_sale_id").equals(s(good, "commodity_sale_id"))) {
                    throw ShopServer.Reply.fail("该商品已评价");
                }
            }
            int score = req.p("comment_score").isEmpty() ? 5 : Math.round(Float.parseFloat(req.p("comment_score")));
            if (score < 1 || score > 5) {
                throw ShopServer.Reply.fail("请为商品打分");
            }
            boolean anonymous = "0".equals(req.p("comment_status"));
            JsonObject review = new JsonObject();
            review.addProperty("comment_id", store.newId());
            review.addProperty("commodity_id", s(good, "commodity_id"));
            review.addProperty("commodity_sale_id", s(good, "commodity_sale_id"));
            review.addProperty("indent_id", s(o, "indent_id"));
            review.addProperty("customer_id", s(user, "customer_id"));
            review.addProperty("customer_name", anonymous ? "匿名用户" : s(user, "customer_name"));
            review.addProperty("customer_headicon_small", anonymous ? "" : s(user, "customer_headicon"));
            review.addProperty("comment_score", score);
            review.addProperty("comment_desc", req.p("comment_desc"));
            review.addProperty("comment_status", req.p("comment_status"));
            review.addProperty("comment_time", System.currentTimeMillis());
            store.insert("reviews", review);
            good.addProperty("comment_score", String.valueOf(score));
            good.addProperty("comment_desc", req.p("comment_desc"));
            o.addProperty("indent_comment_status", 1);
            return log(store, req, o, "6", "已评价");
        });
    }

    /**
     * Whether the order belongs in the list of this status: 1-3 as they are, 4 completed and not yet rated,
     * 5 after-sales (a refund asked for, or a good with an after-sale application).
     */
    static boolean inStatus(JsonObject order, String status) {
        int st = n(order, "indent_status");
        if ("5".equals(status)) {
            boolean back = false;
            for (JsonElement good : order.getAsJsonArray("merchant_commodity")) {
                back |= n(good.getAsJsonObject(), "indent_back_status") != 0;
            }
            return back || st == -1 || n(order, "indent_refund_status") >= 20;
        }
        return String.valueOf(st).equals(status) && (st != 4 || n(order, "indent_comment_status") == 0);
    }

    /** The logged-in user's order named by indent_id; any other ends the request. */
    private static JsonObject order(Store store, Req req) {
        JsonObject user = req.needUser();
        JsonObject o = store.find("orders", "indent_id", req.p("indent_id"));
        if (o == null || !s(o, "customer_id").equals(s(user, "customer_id"))) {
            throw ShopServer.Reply.fail("订单不存在");
        }
        return o;
    }

    private static JsonObject good(JsonObject order, String saleId) {
        for (JsonElement e : order.getAsJsonArray("merchant_commodity")) {
            if (saleId.equals(s(e.getAsJsonObject(), "commodity_sale_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw ShopServer.Reply.fail("订单中没有该商品");
    }

    /** Appends a row to the order's log, by the logged-in user with the reason sent. */
    private static Object log(Store store, Req req, JsonObject order, String status, String name) {
        log(store, order, req.needUser(), status, name, req.p("indent_flow_desc"));
        return null;
    }

    /** Appends a row to the order's log ("order_logs"), by this user. */
    static void log(Store store, JsonObject order, JsonObject user, String status, String name, String desc) {
        JsonObject row = new JsonObject();
        row.addProperty("indent_id", s(order, "indent_id"));
        row.addProperty("indent_flow_status", status);
        row.addProperty("indent_flow_status_name", name);
        row.addProperty("indent_flow_desc", desc);
        row.addProperty("indent_flow_user", s(user, "customer_id"));
        row.addProperty("indent_flow_user_name", s(user, "customer_name"));
        row.addProperty("indent_flow_time", String.valueOf(System.currentTimeMillis()));
        store.insert("order_logs", row);
    }

    /** Latest first; of rows with the same time, the one added last first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparingLong((JsonObject r) -> (long) Double.parseDouble("0" + s(r, timeKey))).reversed());
        return rows;
    }
}
