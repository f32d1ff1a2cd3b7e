// Part of the shop server replacement: addresses and red packets.
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static shopserver.Store.n;
import static shopserver.Store.s;

class AddressApi {

    static void register(ShopServer server) {
        Store store = server.store;
        store.seed("address.json");
        server.route("address/select", req -> {
            List<JsonObject> rows = store.where("addresses", "customer_id", uid(req));
            rows.sort(Comparator.comparingInt(a -> n(a, "address_order")));
            return rows.isEmpty() ? ShopServer.Reply.none("暂无地址") : ShopServer.Reply.list(rows);
        });
        // The app asks with "1" for the default address.
        server.route("address/find", req -> {
            String uid = uid(req);
            JsonObject row = owned(store, uid, req.p("address_id"));
            row = row != null ? row : defaultOf(store, uid);
            return row != null ? row : ShopServer.Reply.fail("暂无地址");
        });
        server.route("address/add", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("address_id", store.newId());
            row.addProperty("customer_id", uid(req));
            save(store, row, req);
            return store.insert("addresses", row);
        });
        server.route("address/edit", req -> {
            JsonObject row = owned(store, uid(req), req.p("address_id"));
            if (row == null) {
                throw ShopServer.Reply.fail("地址不存在");
            }
            save(store, row, req);
            return row;
        });
        server.route("address/delete", req -> {
            String uid = uid(req);
            JsonObject row = owned(store, uid, req.p("address_id"));
            if (row == null) {
                throw ShopServer.Reply.fail("地址不存在");
            }
            store.remove("addresses", row);
            List<JsonObject> rest = store.where("addresses", "customer_id", uid);
            if (n(row, "address_order") == 0 && !rest.isEmpty()) {
                rest.get(0).addProperty("address_order", 0);
            }
            return null;
        });
        server.route("app/findRedpacketRela", req -> {
            String money = req.p("money");
            if (!money.isEmpty() && !money.matches("\\d+(\\.\\d+)?")) {
                throw ShopServer.Reply.fail("金额不正确");
            }
            List<JsonObject> rows = redPackets(store, uid(req), req.p("redpacket_status"), money.isEmpty() ? -1 : Double.parseDouble(money));
            return rows.isEmpty() ? ShopServer.Reply.none("暂无红包信息") : ShopServer.Reply.list(rows);
        });
        server.route("app/getRedPack", req -> {
            String uid = uid(req);
            String type = req.p("type");
            for (JsonObject r : store.where("user_redpackets", "customer_id", uid)) {
                if (type.equals(s(r, "redpacket_type"))) {
                    throw ShopServer.Reply.fail("您已领取过该红包");
                }
            }
            JsonObject first = null;
            for (JsonObject kind : store.where("redpackets", "redpacket_type", type)) {
                JsonObject row = kind.deepCopy();
                row.addProperty("redpacket_rela_id", store.newId());
                row.addProperty("customer_id", uid);
                row.addProperty("redpacket_status", "1");
                row.addProperty("redpacket_valid_btime", day(0));
                row.addProperty("redpacket_valid_etime", day(n(kind, "redpacket_valid_days")));
                store.insert("user_redpackets", row);
                first = first == null ? row : first;
            }
            return first != null ? first : ShopServer.Reply.fail("暂无可领取的红包");
        });
        server.route("app/addRedpacketShare", req -> {
            JsonObject user = req.needUser();
            JsonObject share = new JsonObject();
            share.addProperty("redpacket_share_id", store.newId());
            share.addProperty("customer_id", s(user, "customer_id"));
            share.addProperty("redpacket_share_nickname", s(user, "customer_name"));
            share.addProperty("redpacket_share_userface", s(user, "customer_headicon"));
            store.insert("redpacket_shares", share);
            JsonObject out = new JsonObject();
            out.addProperty("redpacketShareId", s(share, "redpacket_share_id"));
            return out;
        });
    }

    private static String uid(Req req) {
        return s(req.needUser(), "customer_id");
    }

    /** The user's default address (address_order 0), or null. */
    static JsonObject defaultOf(Store store, String uid) {
        for (JsonObject a : store.where("addresses", "customer_id", uid)) {
            if (n(a, "address_order") == 0) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject owned(Store store, String uid, String id) {
        JsonObject row = store.find("addresses", "address_id", id);
        return row != null && uid.equals(s(row, "customer_id")) ? row : null;
    }

    /** Checks and stores the form; the area's name comes from the areas table; one default per user. */
    private static void save(Store store, JsonObject row, Req req) {
        String name = req.need("address_uname", "用户名不能为空");
        String phone = req.need("address_phone", "手机号码不能为空");
        if (!phone.matches("1\\d{10}")) {
            throw ShopServer.Reply.fail("手机号码不正确");
        }
        String area = req.need("address_area", "详细地址不为空");
        String dist = req.need("address_dist", "请选择详细区域");
        String distName = "";
        for (JsonObject a = store.find("areas", "district_id", dist); a != null; a = store.find("areas", "district_id", s(a, "distirct_pid"))) {
            distName = s(a, "district_name") + (distName.isEmpty() ? "" : " " + distName);
        }
        if (distName.isEmpty()) {
            throw ShopServer.Reply.fail("请选择详细区域");
        }
        row.addProperty("address_uname", name);
        row.addProperty("address_phone", phone);
        row.addProperty("address_area", area);
        row.addProperty("address_dist", dist);
        row.addProperty("address_dist_name", distName);
        JsonObject old = defaultOf(store, s(row, "customer_id"));
        boolean isDefault = req.i("address_order", 1) == 0 || old == null || old == row;
        if (isDefault && old != null) {
            old.addProperty("address_order", 1);
        }
        row.addProperty("address_order", isDefault ? 0 : 1);
    }

    /**
     * The user's red packets with one of the statuses ("1" unused, "2" used, "3" expired; e.g. "2,3"), first
     * marking unused ones past their end date expired; with money >= 0 only those usable on that amount.
     */
    static List<JsonObject> redPackets(Store store, String uid, String statuses, double money) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("user_redpackets", "customer_id", uid)) {
            if ("1".equals(s(r, "redpacket_status")) && s(r, "redpacket_valid_etime").compareTo(day(0)) < 0) {
                r.addProperty("redpacket_status", "3");
            }
            if (Arrays.asList(statuses.split(",")).contains(s(r, "redpacket_status")) && (money < 0 || n(r, "redpacket_lower_price") <= money)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing(r -> s(r, "redpacket_valid_etime")));
        return rows;
    }

    /** The date this many days from today, as red packets show it. */
    private static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }
}
