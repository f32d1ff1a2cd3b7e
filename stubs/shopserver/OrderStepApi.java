// Part of the shop server replacement: placing an order from the cart or buy-now, and paying for it.
// Orders are created in the shape of OrderApi's "orders" rows (with an "order_logs" entry); payment signs
// go to the billing stand-ins, and "pay/notify" is where a payment service would report a payment made.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.Store.n;
import static shopserver.Store.s;

class OrderStepApi {

    private static final Pattern ITEM = Pattern.compile("([^.]+)\\.(\\d+)");
    private static final Pattern TIME_REMARK = Pattern.compile("(.*?\\d\\d:\\d\\d-\\d\\d:\\d\\d):(.*)", Pattern.DOTALL);

    static void register(ShopServer server) {
        Store store = server.store;
        store.seed("orderstep.json");
        server.route("orderSetp/orderSetp", req -> {
            JsonObject address = AddressApi.defaultOf(store, s(req.needUser(), "customer_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (String text : stores(req)) {
                JsonObject row = preview(store, text);
                row.add("customer_address", address != null ? address : new JsonObject());
                rows.add(row);
            }
            return ShopServer.Reply.list(rows);
        });
        server.route("orderSetp/orderSetp2", req -> submit(store, req));
        server.route("orderSetp/StarteryList", req -> {
            JsonObject group = store.find("strategy_groups", "strategy_group_id", req.p("strategy_group_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sg : store.where("strategy_goods", "strategy_group_id", s(group, "strategy_group_id"))) {
                JsonObject row = strategyLine(store, sg);
                if (s(group, "merchant_id").equals(req.p("merchant_id")) && n(goods(store, s(sg, "strategy_sale_id")), "commodity_stock_count") > 0) {
                    row.remove("commodity_sale_price");
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? ShopServer.Reply.none("暂无活动商品") : ShopServer.Reply.list(rows);
        });
        server.route("pay/alipay", req -> sign(store, req));
        server.route("pay/notify", req -> {
            JsonObject pay = store.find("payments", "indent_pay_code", req.p("out_trade_no"));
            if (pay == null || !"TRADE_SUCCESS".equals(req.p("trade_status")) || !s(pay, "amount").equals(req.p("total_fee"))) {
                throw ShopServer.Reply.fail("支付未完成");
            }
            for (String id : s(pay, "indent_id").split(",")) {
                JsonObject o = store.find("orders", "indent_id", id);
                if (n(o, "indent_status") == 1) {
                    o.addProperty("indent_status", 2);
                    o.addProperty("indent_pay_type", s(pay, "indent_pay_type"));
                    OrderApi.log(store, o, store.find("users", "customer_id", s(o, "customer_id")), "2", "订单已支付", "");
                }
            }
            return null;
        });
        Files.PAGES.put("/pages/bankpay.html", (srv, req) -> {
            JsonObject pay = srv.store.find("payments", "indent_pay_code", req.p("indent_pay_code"));
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>银行卡支付</h3><p>"
                    + (pay == null ? "支付单不存在" : "订单 " + s(pay, "indent_id") + " 应付 ￥" + s(pay, "amount")) + "</p></body></html>";
        });
    }

    /** The stores of indent_commodity: "store:sale.n,sale.n[:deliverType:deliverTime:remark]" joined by ";". */
    private static List<String> stores(Req req) {
        List<String> out = new ArrayList<>();
        for (String text : req.need("indent_commodity", "请选择商品").split(";")) {
            if (!text.trim().isEmpty()) {
                out.add(text.trim());
            }
        }
        if (out.isEmpty()) {
            throw ShopServer.Reply.fail("请选择商品");
        }
        return out;
    }

    /**
     * One store of the order with its goods at the prices paid now, its free gifts (buy-N and full-amount
     * gifts), the strategy groups its goods total reaches and the one good chosen in each (the last named).
     */
    private static JsonObject preview(Store store, String text) {
        String[] parts = text.split(":", 3);
        JsonObject shop = store.find("shops", "merchant_id", parts[0]);
        if (shop == null || parts.length < 2) {
            throw ShopServer.Reply.fail("订单商品有误");
        }
        String shopId = s(shop, "merchant_id");
        JsonArray lines = new JsonArray();
        Map<String, JsonObject> chosen = new LinkedHashMap<>();
        Map<String, Double> fullgift = new LinkedHashMap<>();
        double total = 0;
        double orig = 0;
        // A store whose last good is a free gift (left out by GoodCarUtils.orderCreat) ends in a comma: split drops that empty item.
        for (String item : parts[1].split(",")) {
            Matcher m = ITEM.matcher(item);
            JsonObject g = m.matches() ? goods(store, m.group(1)) : null;
            if (g == null || !shopId.equals(s(g, "merchant_id")) || Integer.parseInt(m.group(2)) < 1) {
                throw ShopServer.Reply.fail("订单商品有误");
            }
            JsonObject sg = store.find("strategy_goods", "strategy_sale_id", m.group(1));
            if (sg != null) {
                chosen.put(s(sg, "strategy_group_id"), sg);
                continue;
            }
            int count = Integer.parseInt(m.group(2));
            double price = GoodApi.price(GoodApi.item(store, g));
            lines.add(line(store, g, count, money(price)));
            total += price * count;
            orig += Double.parseDouble(s(g, "commodity_orig_price")) * count;
            int gifts = n(g, "commodity_sale_number") > 0 ? count / n(g, "commodity_sale_number") * n(g, "freegift_sale_number") : 0;
            if (gifts > 0) {
                lines.add(gift(g, s(g, "commodity_sale_id"), s(g, "freegift_sale_name"), gifts));
            }
            if (!s(g, "fullgift_group_id").isEmpty()) {
                fullgift.merge(s(g, "fullgift_group_id"), price * count, Double::sum);
            }
        }
        JsonArray groups = new JsonArray();
        double base = total;
        for (JsonObject group : store.where("strategy_groups", "merchant_id", shopId)) {
            if (base < n(group, "strategy_lower_price")) {
                continue;
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"strategy_group_id", "strategy_group_name", "strategy_group_desc"}) {
                out.add(key, group.get(key));
            }
            JsonArray goods = new JsonArray();
            JsonObject sg = chosen.remove(s(group, "strategy_group_id"));
            if (sg != null) {
                JsonObject line = strategyLine(store, sg);
                line.addProperty("commodity_strategy", 1);
                lines.add(line);
                goods.add(line);
                total += Double.parseDouble(s(sg, "strategy_price"));
                orig += Double.parseDouble(s(line, "commodity_orig_price"));
            }
            out.add("goods", goods);
            groups.add(out);
        }
        if (!chosen.isEmpty()) {
            throw ShopServer.Reply.fail("未满足活动条件");
        }
        for (Map.Entry<String, Double> e : fullgift.entrySet()) {
            JsonObject fg = store.find("fullgift_groups", "fullgift_group_id", e.getKey());
            if (fg != null && e.getValue() >= n(fg, "fullgift_lower_price")) {
                lines.add(gift(shop, e.getKey(), s(fg, "freegift_sale_name"), n(fg, "freegift_sale_number")));
            }
        }
        JsonObject deliver = store.find("merchant_delivers", "merchant_id", shopId);
        JsonObject row = new JsonObject();
        row.addProperty("merchant_id", shopId);
        row.addProperty("merchant_name", s(shop, "merchant_name"));
        row.addProperty("merchant_deliver_type", deliver != null ? s(deliver, "merchant_deliver_type") : "2,3");
        row.addProperty("merchant_commodity_sale_price", money(total));
        row.addProperty("merchant_commodity_orig_price", money(orig));
        row.add("merchant_commodity", lines);
        row.add("merchant_commodity_strategy_group", groups);
        return row;
    }

    /** The goods row of a sale, or of the sale a strategy offers ("s1-111" offers 111). */
    private static JsonObject goods(Store store, String saleId) {
        JsonObject sg = store.find("strategy_goods", "strategy_sale_id", saleId);
        return store.find("goods", "commodity_sale_id", sg != null ? s(sg, "commodity_sale_id") : saleId);
    }

    /** A strategy's offer: its own sale id, the strategy price, the good's price now as the original. */
    private static JsonObject strategyLine(Store store, JsonObject sg) {
        JsonObject g = goods(store, s(sg, "strategy_sale_id"));
        JsonObject line = line(store, g, 1, money(Double.parseDouble(s(sg, "strategy_price"))));
        line.add("commodity_sale_id", sg.get("strategy_sale_id"));
        line.addProperty("commodity_orig_price", GoodApi.priceText(GoodApi.item(store, g)));
        line.add("strategy_price", sg.get("strategy_price"));
        return line;
    }

    /** A good of an order as the app's CarItem reads it and OrderApi keeps it. */
    private static JsonObject line(Store store, JsonObject g, int count, String price) {
        JsonObject line = new JsonObject();
        for (String key : new String[]{"commodity_id", "commodity_sale_id", "merchant_id", "commodity_name", "commodity_sale_thumb", "commodity_orig_price"}) {
            line.addProperty(key, s(g, key));
        }
        line.addProperty("commodity_sale_price", price);
        line.addProperty("commodity_aprice", price);
        line.addProperty("commodity_count", count);
        StringBuilder tags = new StringBuilder();
        for (JsonObject spec : store.where("specs", "commodity_sale_id", s(g, "commodity_sale_id"))) {
            tags.append(tags.length() > 0 ? " " : "").append(s(spec, "commodity_tags_item"));
        }
        line.addProperty("commodity_tags_rela", tags.length() > 0 ? tags.toString() : s(g, "commodity_sale_size"));
        line.addProperty("indent_back_status", 0);
        return line;
    }

    private static JsonObject gift(JsonObject owner, String of, String name, int count) {
        JsonObject line = new JsonObject();
        line.addProperty("commodity_sale_id", "gift-" + of);
        line.addProperty("merchant_id", s(owner, "merchant_id"));
        line.addProperty("commodity_name", name);
        line.addProperty("commodity_sale_thumb", "goods/gift.png");
        line.addProperty("commodity_sale_price", "0");
        line.addProperty("commodity_aprice", "0");
        line.addProperty("commodity_count", count);
        line.addProperty("commodity_freegift", 1);
        line.addProperty("indent_back_status", 0);
        return line;
    }

    /** Creates one order per store (to pay, or to deliver when paid on delivery), takes the stock, the cart rows and the red packet. */
    private static Object submit(Store store, Req req) {
        JsonObject user = req.needUser();
        String uid = s(user, "customer_id");
        String uname = req.need("address_uname", "请选择收货地址");
        String phone = req.need("address_phone", "请选择收货地址");
        String area = req.need("address_area", "请选择收货地址");
        int payType = req.i("indent_pay_type", 0);
        if (payType != 1 && payType != 2) {
            throw ShopServer.Reply.fail("请选择支付方式");
        }
        List<JsonObject> orders = new ArrayList<>();
        Map<String, Integer> wanted = new LinkedHashMap<>();
        double sum = 0;
        for (String text : stores(req)) {
            JsonObject row = preview(store, text);
            String[] rest = text.split(":", 4);
            Matcher m = TIME_REMARK.matcher(rest.length == 4 ? rest[3] : "");
            String time = m.matches() ? m.group(1) : rest.length == 4 ? rest[3].split(":", 2)[0] : "";
            if (rest.length < 4 || !Arrays.asList(s(row, "merchant_deliver_type").split(",")).contains(rest[2])) {
                throw ShopServer.Reply.fail("请选择配送方式");
            }
            if (time.trim().isEmpty()) {
                throw ShopServer.Reply.fail("请选择配送时间");
            }
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", uid);
            o.add("merchant_id", row.get("merchant_id"));
            o.add("merchant_name", row.get("merchant_name"));
            o.addProperty("address_uname", uname);
            o.addProperty("address_phone", phone);
            o.addProperty("address_area", area);
            o.addProperty("indent_pay_type", String.valueOf(payType));
            o.addProperty("indent_deliver_type", rest[2]);
            o.addProperty("indent_deliver_time", time.trim());
            o.addProperty("indent_remark", m.matches() ? m.group(2) : rest[3].substring(time.length()).replaceFirst("^:", ""));
            o.addProperty("indent_status", payType == 2 ? 2 : 1);
            o.addProperty("indent_refund_status", 2);
            o.add("merchant_commodity_sale_price", row.get("merchant_commodity_sale_price"));
            o.add("merchant_commodity_orig_price", row.get("merchant_commodity_orig_price"));
            o.add("indent_merchant_oprice", row.get("merchant_commodity_orig_price"));
            o.add("indent_merchant_rprice", row.get("merchant_commodity_sale_price"));
            if ("3".equals(rest[2])) {
                o.addProperty("indent_commodity_code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            }
            o.add("merchant_commodity", row.get("merchant_commodity"));
            for (JsonElement e : row.getAsJsonArray("merchant_commodity")) {
                if (n(e.getAsJsonObject(), "commodity_freegift") == 0) {
                    wanted.merge(s(goods(store, s(e.getAsJsonObject(), "commodity_sale_id")), "commodity_sale_id"), n(e.getAsJsonObject(), "commodity_count"), Integer::sum);
                }
            }
            sum += Double.parseDouble(s(row, "merchant_commodity_sale_price"));
            orders.add(o);
        }
        JsonArray outOfStock = new JsonArray();
        wanted.forEach((sale, count) -> {
            if (count > n(store.find("goods", "commodity_sale_id", sale), "commodity_stock_count")) {
                JsonObject out = new JsonObject();
                out.addProperty("commodity_sale_id", sale);
                outOfStock.add(out);
            }
        });
        if (outOfStock.size() > 0) {
            ShopServer.Reply reply = ShopServer.Reply.fail("商品库存不足,请修改后再提交");
            reply.json.add("datas", outOfStock);
            throw reply;
        }
        JsonObject packet = null;
        if (!req.p("redpacket_rela_id").isEmpty()) {
            for (JsonObject r : AddressApi.redPackets(store, uid, "1", sum)) {
                packet = req.p("redpacket_rela_id").equals(s(r, "redpacket_rela_id")) ? r : packet;
            }
            if (packet == null) {
                throw ShopServer.Reply.fail("该红包不可用");
            }
        }
        wanted.forEach((sale, count) -> {
            JsonObject g = store.find("goods", "commodity_sale_id", sale);
            g.addProperty("commodity_stock_count", n(g, "commodity_stock_count") - count);
        });
        orders.sort((a, b) -> Double.compare(Double.parseDouble(s(b, "indent_merchant_rprice")), Double.parseDouble(s(a, "indent_merchant_rprice"))));
        List<String> ids = new ArrayList<>();
        double paid = 0;
        for (JsonObject o : orders) {
            o.addProperty("indent_id", store.newId());
            o.addProperty("indent_time", String.valueOf(System.currentTimeMillis()));
            if (packet != null && ids.isEmpty()) {
                o.addProperty("indent_redpacket_price", s(packet, "redpacket_price"));
                o.addProperty("indent_merchant_rprice", money(Math.max(0, Double.parseDouble(s(o, "indent_merchant_rprice")) - n(packet, "redpacket_price"))));
                packet.addProperty("redpacket_status", "2");
                packet.addProperty("redpacket_use_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                packet.addProperty("indent_id", s(o, "indent_id"));
            }
            store.insert("orders", o);
            OrderApi.log(store, o, store.find("users", "customer_id", s(o, "customer_id")), "1", "订单已提交", "");
            ids.add(s(o, "indent_id"));
            paid += Double.parseDouble(s(o, "indent_merchant_rprice"));
        }
        List<String> carts = Arrays.asList(req.p("shopcart_id").split(","));
        for (JsonObject cart : store.where("carts", "customer_id", uid)) {
            if (carts.contains(s(cart, "shopcart_id"))) {
                store.remove("carts", cart);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("indent_id", String.join(",", ids));
        info.addProperty("indent_merchant_aprice", money(paid));
        info.addProperty("indent_merchant_oprice", money(sum));
        return info;
    }

    /**
     * The sign of a payment of the user's unpaid orders: Alipay's order text (11), WeChat's pay request (12), the bank page (13).
     * Stand-in: the partner, app and sign fields are placeholders, as the payment services' signing is not rebuilt.
     */
    private static Object sign(Store store, Req req) {
        JsonObject user = req.needUser();
        int type = req.i("indent_pay_type", 0);
        if (type < 11 || type > 13) {
            throw ShopServer.Reply.fail("请选择支付方式");
        }
        String ids = req.need("indent_id", "订单不存在");
        double amount = 0;
        for (String id : ids.split(",")) {
            JsonObject o = store.find("orders", "indent_id", id);
            if (o == null || !s(o, "customer_id").equals(s(user, "customer_id"))) {
                throw ShopServer.Reply.fail("订单不存在");
            }
            if (n(o, "indent_status") != 1) {
                throw ShopServer.Reply.fail("该订单无需支付");
            }
            amount += Double.parseDouble(s(o, "indent_merchant_rprice"));
        }
        JsonObject pay = new JsonObject();
        String code = "P" + store.newId();
        pay.addProperty("indent_pay_code", code);
        pay.addProperty("indent_id", ids);
        pay.addProperty("indent_pay_type", String.valueOf(type));
        pay.addProperty("amount", money(amount));
        store.insert("payments", pay);
        String info;
        if (type == 11) {
            info = "partner=\"2088000000000000\"&out_trade_no=\"" + code + "\"&subject=\"订单" + ids + "\"&total_fee=\"" + money(amount)
                    + "\"&notify_url=\"{root}shop_ci/pay/notify\"";
            info += "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\"";
        } else if (type == 12) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", code);
            wx.addProperty("noncestr", Long.toHexString(ThreadLocalRandom.current().nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()).toUpperCase(Locale.ROOT));
            info = wx.toString();
        } else {
            info = "{root}pages/bankpay.html?indent_pay_code=" + code;
        }
        JsonObject out = new JsonObject();
        out.addProperty("indent_merchant_rprice", money(amount));
        out.addProperty("indent_order_info", info);
        out.addProperty("indent_pay_code", code);
        return out;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
