// Part of the shop server replacement: accounts: account check, SMS and image codes, login, sign-up, profile, password.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static shopserver.Store.n;
import static shopserver.Store.s;

class AccountApi {

    /** SMS code kinds (the app's "type"): 2 login, 3 new password, 5 binding: registered numbers; 1 sign-up, 12 binding: new ones. */
    private static final List<String> FOR_USERS = Arrays.asList("2", "3", "5");
    private static final List<String> FOR_NEW = Arrays.asList("1", "12");

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("app/check", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("customerPassword", String.valueOf(!s(user(store, phone(req)), "customer_password").isEmpty()));
            return data;
        });
        server.route("app/sendCode", req -> {
            String phone = phone(req);
            boolean known = store.find("users", "customer_phone", phone) != null;
            if (!known && FOR_USERS.contains(req.p("type"))) {
                throw ShopServer.Reply.fail("该手机号未注册");
            }
            if (known && FOR_NEW.contains(req.p("type"))) {
                throw ShopServer.Reply.fail("该手机号已注册");
            }
            store.sendSms(phone);
            return null;
        });
        server.route("app/getImgCode", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("image", "{root}shop_ci/customer/customer/imageCode.action?customer_phone=" + phone(req));
            return data;
        });
        server.route("app/login", req -> {
            String phone = phone(req);
            String code = store.imageCodes.remove(phone);
            if (code == null || !code.equals(req.p("auth_code"))) {
                throw ShopServer.Reply.fail("图片验证码错误");
            }
            JsonObject user = user(store, phone);
            if (!s(user, "customer_password").equals(req.need("customer_password", "请输入密码"))) {
                throw ShopServer.Reply.fail("密码错误");
            }
            return view(store.login(user), 0);
        });
        server.route("app/authLogin", req -> {
            String phone = phone(req);
            JsonObject user = user(store, phone);
            sms(store, req, phone);
            return view(store.login(user), 0);
        });
        server.route("app/sigin", req -> {
            String phone = phone(req);
            String openid = req.p("customer_openid");
            JsonObject user = store.find("users", "customer_phone", phone);
            if (user != null && openid.isEmpty()) {
                throw ShopServer.Reply.fail("该手机号已注册");
            }
            sms(store, req, phone);
            boolean created = user == null;
            if (created) {
                user = new JsonObject();
                user.addProperty("customer_id", "u" + store.newId());
                user.addProperty("customer_phone", phone);
                user.addProperty("customer_password", req.p("customer_password"));
                for (String key : new String[]{"customer_name", "customer_birthday", "customer_headicon", "community_id"}) {
                    user.addProperty(key, "");
                }
                user.addProperty("customer_gender", "2");
                user.addProperty("customer_score", "0");
                user.addProperty("customer_point", "0");
                store.insert("users", user);
            }
            if (!openid.isEmpty()) {
                user.addProperty("customer_openid", openid);
            }
            return view(store.login(user), created ? 1 : 0);
        });
        // Stand-in (WeChat's OAuth behind it is not rebuilt): the WeChat stand-in yields no sign-in, so no code it could
        // pass names a WeChat account here. The data goes along empty, as WeiXinCheckPresenterImpl reads its openid.
        server.route("app/weixinLogin", req -> {
            ShopServer.Reply reply = ShopServer.Reply.fail("微信授权失败");
            reply.json.add("data", new JsonObject());
            throw reply;
        });
        server.route("user/info", req -> info(req.needUser()));
        server.route("user/findCustomerHome", req -> {
            JsonObject user = req.needUser();
            String uid = s(user, "customer_id");
            JsonObject home = new JsonObject();
            home.add("customer_info", info(user));
            home.add("customer_indentCountMap", orderCounts(store, uid));
            home.add("customer_shopcartCountMap", GoodApi.cartCount(store, user));
            home.addProperty("customer_redpacketCount", AddressApi.redPackets(store, uid, "1", -1).size());
            int comments = 0;
            for (JsonObject row : store.rows("comments")) {
                JsonObject post = store.find("posts", "post_id", s(row, "post_id"));
                comments += uid.equals(s(post, "post_inuser")) && !uid.equals(s(row, "post_comment_inuser")) && n(row, "post_comment_isread") == 0 ? 1 : 0;
            }
            home.addProperty("customer_postCommentCount", comments);
            return home;
        });
        server.route("order/findIndentCount", req -> orderCounts(store, s(req.needUser(), "customer_id")));
        server.route("user/edit", req -> {
            JsonObject user = req.needUser();
            if (!req.p("customer_gender").matches("[012]?")) {
                throw ShopServer.Reply.fail("性别不正确");
            }
            if (!req.p("customer_birthday").matches("(\\d{4}-\\d{1,2}-\\d{1,2})?")) {
                throw ShopServer.Reply.fail("生日格式不正确");
            }
            for (String key : new String[]{"customer_name", "customer_gender", "customer_birthday", "customer_email"}) {
                if (!req.p(key).isEmpty()) {
                    user.addProperty(key, req.p(key));
                }
            }
            return null;
        });
        server.route("user/updateAvatar", req -> {
            JsonObject user = req.needUser();
            byte[] image = req.files.get(req.p("customer_filename"));
            if (image == null || image.length == 0) {
                throw ShopServer.Reply.fail("请选择头像");
            }
            String name = s(user, "customer_id") + "_" + store.newId() + ".jpg";
            store.files.put("/shop/headicon/" + name, image);
            user.addProperty("customer_headicon", name);
            JsonObject data = new JsonObject();
            data.addProperty("customer_headicon_big", name);
            data.addProperty("customer_headicon_small", name);
            return data;
        });
        server.route("user/updatePassword", req -> {
            String phone = phone(req);
            JsonObject user = user(store, phone);
            String password = req.need("customer_password", "请输入密码");
            sms(store, req, phone);
            user.addProperty("customer_password", password);
            return null;
        });
    }

    /** The phone number asked for, checked for its form. */
    private static String phone(Req req) {
        String phone = req.need("customer_phone", "请输入手机号");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw ShopServer.Reply.fail("请输入正确手机号");
        }
        return phone;
    }

    /** The user with this phone; an unknown number ends the request (code 0, which the app reads as a new number). */
    private static JsonObject user(Store store, String phone) {
        JsonObject user = store.find("users", "customer_phone", phone);
        if (user == null) {
            throw ShopServer.Reply.fail("该手机号未注册");
        }
        return user;
    }

    private static void sms(Store store, Req req, String phone) {
        if (!store.checkSms(phone, req.need("auth_code", "请输入验证码"))) {
            throw ShopServer.Reply.fail("验证码错误");
        }
    }

    /** The user as the app's User bean reads it: no password; customer_new 1 right after sign-up. */
    private static JsonObject view(JsonObject user, int isNew) {
        JsonObject out = user.deepCopy();
        out.remove("customer_password");
        out.addProperty("customer_new", isNew);
        return out;
    }

    /** The profile as UserInfoBean reads it (the avatar in both sizes). */
    private static JsonObject info(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"customer_id", "customer_name", "customer_gender", "customer_birthday", "customer_phone", "customer_email"}) {
            out.addProperty(key, s(user, key));
        }
        out.addProperty("customer_score", n(user, "customer_score"));
        out.addProperty("customer_point", n(user, "customer_point"));
        out.addProperty("customer_headicon_big", s(user, "customer_headicon"));
        out.addProperty("customer_headicon_small", s(user, "customer_headicon"));
        return out;
    }

    /** The user's orders per status, as indent_status_1..5. */
    private static JsonObject orderCounts(Store store, String uid) {
        JsonObject counts = new JsonObject();
        for (int status = 1; status <= 5; status++) {
            counts.addProperty("indent_status_" + status, 0);
        }
        for (JsonObject order : store.where("orders", "customer_id", uid)) {
            for (int status = 1; status <= 5; status++) {
                if (OrderApi.inStatus(order, String.valueOf(status))) {
                    counts.addProperty("indent_status_" + status, n(counts, "indent_status_" + status) + 1);
                }
            }
        }
        return counts;
    }
}
