// Part of the shop server replacement: posts (topics are posts of type 2), comments, likes, activities,
// their categories and sign-ups.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.n;
import static shopserver.Store.s;

class SocialApi {

    /** Activity times in ms, from the seeded minute offsets counted from the server's start. */
    private static final String[][] TIMES = {{"activity_starttime", "start_min"}, {"activity_endtime", "end_min"}, {"activity_enroll_endtime", "enroll_end_min"}};

    static void register(ShopServer server) {
        Store store = server.store;
        store.seed("social.json");
        server.route("social/socialList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.where("posts", "community_id", AppApi.community(store, req))) {
                if (match(req, p, "post_id") && match(req, p, "post_inuser") && match(req, p, "post_type")) {
                    rows.add(post(store, p));
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject p) -> l(p, "post_indate")).reversed());
            return req.page(rows, 20, "暂无动态", "暂无动态");
        });
        server.route("social/addPost", req -> {
            JsonObject user = req.needUser();
            String community = AppApi.community(store, req);
            String part = req.p("post_filename").isEmpty() ? "image" : req.p("post_filename");
            List<byte[]> files = new ArrayList<>();
            req.files.forEach((name, bytes) -> {
                if (name.equals(part) || name.startsWith(part + "#")) {
                    files.add(bytes);
                }
            });
            if (req.p("post_content").isEmpty() && files.isEmpty()) {
                throw ShopServer.Reply.fail("请输入内容");
            }
            JsonObject post = new JsonObject();
            String id = "p" + store.newId();
            post.addProperty("post_id", id);
            post.addProperty("community_id", community);
            post.addProperty("post_type", "2".equals(req.p("post_type")) ? "2" : "1");
            post.addProperty("post_title", req.p("post_title"));
            post.addProperty("post_content", req.p("post_content"));
            post.addProperty("post_inuser", s(user, "customer_id"));
            post.addProperty("post_indate", System.currentTimeMillis());
            post.addProperty("post_agree_num", 0);
            post.addProperty("post_comment_num", 0);
            post.addProperty("post_click_num", 0);
            JsonArray images = new JsonArray();
            for (int i = 0; i < files.size(); i++) {
                String name = id + "_" + (i + 1) + ".jpg";
                store.files.put("/shop/postimg/" + name, files.get(i));
                JsonObject img = new JsonObject();
                img.addProperty("post_id", id);
                img.addProperty("post_img_id", id + "_" + (i + 1));
                img.addProperty("post_img_format", "jpg");
                img.addProperty("post_img_size", String.valueOf(files.get(i).length));
                img.addProperty("post_img_path_big", name);
                img.addProperty("post_img_path_small", name);
                img.addProperty("post_img_order", i + 1);
                images.add(img);
            }
            if (images.size() > 0) {
                post.add("post_img", images);
            }
            return post(store, store.insert("posts", post));
        });
        server.route("social/agreePost", req -> {
            String uid = s(req.needUser(), "customer_id");
            JsonObject post = livePost(store, req);
            String commentId = req.p("post_comment_id");
            JsonObject target = post;
            if (!commentId.isEmpty()) {
                target = store.find("comments", "post_comment_id", commentId);
                if (target == null || !s(target, "post_id").equals(s(post, "post_id"))) {
                    throw ShopServer.Reply.fail("该评论已被删除");
                }
            }
            for (JsonObject like : store.where("likes", "post_id", s(post, "post_id"))) {
                if (commentId.equals(s(like, "post_comment_id")) && uid.equals(s(like, "post_agree_inuser"))) {
                    throw ShopServer.Reply.fail("您已经赞过了");
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("post_id", s(post, "post_id"));
            like.addProperty("post_comment_id", commentId);
            like.addProperty("post_agree_inuser", uid);
            store.insert("likes", like);
            String counter = target == post ? "post_agree_num" : "post_comment_agree_num";
            target.addProperty(counter, n(target, counter) + 1);
            return null;
        });
        server.route("social/removePost", req -> {
            JsonObject user = req.needUser();
            JsonObject post = livePost(store, req);
            if (!s(post, "post_inuser").equals(s(user, "customer_id"))) {
                throw ShopServer.Reply.fail("只能删除自己发布的内容");
            }
            store.remove("posts", post);
            return null;
        });
        server.route("social/findPostComment", req -> {
            String postId = req.p("post_id");
            List<JsonObject> rows = new ArrayList<>();
            if (!postId.isEmpty()) {
                rows.addAll(store.where("comments", "post_id", postId));
            } else {
                // comments of others on the user's posts or in reply to the user's comments
                String uid = s(req.needUser(), "customer_id");
                for (JsonObject c : store.rows("comments")) {
                    if (!uid.equals(s(c, "post_comment_inuser")) && uid.equals(addressee(store, c))) {
                        rows.add(c);
                    }
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject c) -> l(c, "post_comment_indate")).reversed());
            List<JsonObject> out = new ArrayList<>();
            rows.forEach(c -> out.add(comment(store, c)));
            return req.page(out, 20, "暂无评论", "暂无评论");
        });
        server.route("social/addPostComment", req -> {
            JsonObject user = req.needUser();
            JsonObject post = livePost(store, req);
            String content = req.need("post_comment_content", "请输入要评论的内容");
            String replyId = req.p("post_comment_reply_id");
            String parent = req.p("post_comment_parent_id");
            if (!replyId.isEmpty()) {
                JsonObject replied = store.find("comments", "post_comment_id", replyId);
                if (replied == null || !s(replied, "post_id").equals(s(post, "post_id"))) {
                    throw ShopServer.Reply.fail("回复的评论已被删除");
                }
                parent = parent.isEmpty() ? replyId : parent;
            }
            JsonObject c = new JsonObject();
            c.addProperty("post_comment_id", "cm" + store.newId());
            c.addProperty("post_id", s(post, "post_id"));
            c.addProperty("post_comment_parent_id", parent);
            c.addProperty("post_comment_reply_id", replyId);
            c.addProperty("post_comment_inuser", s(user, "customer_id"));
            c.addProperty("post_comment_indate", System.currentTimeMillis());
            c.addProperty("post_comment_content", content);
            c.addProperty("post_comment_isread", 0);
            c.addProperty("post_comment_agree_num", 0);
            store.insert("comments", c);
            post.addProperty("post_comment_num", n(post, "post_comment_num") + 1);
            return comment(store, c);
        });
        server.route("social/readPostComment", req -> {
            String uid = s(req.needUser(), "customer_id");
            JsonObject c = store.find("comments", "post_comment_id", req.need("post_comment_id", "请选择评论"));
            if (c == null) {
                throw ShopServer.Reply.fail("该评论已被删除");
            }
            if (!uid.equals(addressee(store, c))) {
                throw ShopServer.Reply.fail("这条评论不是写给您的");
            }
            c.addProperty("post_comment_isread", 2);
            return null;
        });
        server.route("social/sociaActivelListClass", req -> {
            List<JsonObject> types = store.rows("activity_types");
            return types.isEmpty() ? ShopServer.Reply.none("暂无活动分类") : ShopServer.Reply.list(types);
        });
        server.route("social/sociaActivelList", req -> {
            String joiner = req.p("activity_enroll_user");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.where("activities", "community_id", AppApi.community(store, req))) {
                if (joiner.isEmpty() || signup(store, s(a, "activity_id"), joiner) != null) {
                    rows.add(activity(store, a));
                }
            }
            long now = System.currentTimeMillis();
            // "2": about to start (the soonest first, those begun last); else the latest published first
            rows.sort("2".equals(req.p("activity_order"))
                    ? Comparator.comparing((JsonObject a) -> l(a, "activity_starttime") < now).thenComparingLong(a -> l(a, "activity_starttime"))
                    : Comparator.comparingLong((JsonObject a) -> l(a, "activity_indate")).reversed());
            String none = joiner.isEmpty() ? "暂无活动" : "还没有参加任何活动";
            return req.page(rows, 20, none, none);
        });
        server.route("social/findActivity", req -> ShopServer.Reply.list(Collections.singletonList(activity(store, liveActivity(store, req)))));
        server.route("social/join", req -> {
            String uid = s(req.needUser(), "customer_id");
            JsonObject a = liveActivity(store, req);
            if (signup(store, s(a, "activity_id"), uid) != null) {
                throw ShopServer.Reply.fail("您已经报名了");
            }
            if (System.currentTimeMillis() > l(activity(store, a), "activity_enroll_endtime")) {
                throw ShopServer.Reply.fail("报名已结束");
            }
            if (n(a, "activity_enroll_total") > 0 && n(a, "activity_enroll_num") >= n(a, "activity_enroll_total")) {
                throw ShopServer.Reply.fail("报名人数已满");
            }
            String info = req.p("activity_enroll_info");
            if (!s(a, "activity_enroll_field").isEmpty()) {
                Map<String, String> answers = new HashMap<>();
                try {
                    for (JsonElement e : new JsonParser().parse(info).getAsJsonArray()) {
                        answers.put(s(e.getAsJsonObject(), "name"), s(e.getAsJsonObject(), "value"));
                    }
                } catch (RuntimeException e) {
                    answers.clear();
                }
                for (JsonElement f : new JsonParser().parse(s(a, "activity_enroll_field")).getAsJsonArray()) {
                    String name = s(f.getAsJsonObject(), "name");
                    if (answers.getOrDefault(name, "").trim().isEmpty()) {
                        throw ShopServer.Reply.fail("请填写" + name);
                    }
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("activity_enroll_id", "e" + store.newId());
            e.addProperty("activity_id", s(a, "activity_id"));
            e.addProperty("activity_enroll_user", uid);
            e.addProperty("activity_enroll_info", info);
            e.addProperty("activity_enroll_time", System.currentTimeMillis());
            store.insert("signups", e);
            a.addProperty("activity_enroll_num", n(a, "activity_enroll_num") + 1);
            return null;
        });
    }

    /** True when the request does not filter on the key or the row has the value asked for. */
    private static boolean match(Req req, JsonObject row, String key) {
        return req.p(key).isEmpty() || req.p(key).equals(s(row, key));
    }

    private static long l(JsonObject row, String key) {
        String text = s(row, key);
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    private static JsonObject user(Store store, String id) {
        return store.find("users", "customer_id", id);
    }

    private static JsonObject livePost(Store store, Req req) {
        JsonObject post = store.find("posts", "post_id", req.need("post_id", "请选择内容"));
        if (post == null) {
            throw ShopServer.Reply.fail("原帖已被删除");
        }
        return post;
    }

    private static JsonObject liveActivity(Store store, Req req) {
        JsonObject a = store.find("activities", "activity_id", req.need("activity_id", "请选择活动"));
        if (a == null) {
            throw ShopServer.Reply.fail("活动不存在");
        }
        return a;
    }

    private static JsonObject signup(Store store, String activityId, String uid) {
        for (JsonObject e : store.where("signups", "activity_id", activityId)) {
            if (uid.equals(s(e, "activity_enroll_user"))) {
                return e;
            }
        }
        return null;
    }

    /** Whom a comment is written to: the author of the comment it answers, else the post's author. */
    private static String addressee(Store store, JsonObject c) {
        JsonObject replied = store.find("comments", "post_comment_id", s(c, "post_comment_reply_id"));
        return replied != null ? s(replied, "post_comment_inuser") : s(store.find("posts", "post_id", s(c, "post_id")), "post_inuser");
    }

    /** A post with its author's present name and avatar. */
    private static JsonObject post(Store store, JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonObject u = user(store, s(p, "post_inuser"));
        if (u != null) {
            out.addProperty("post_inuser_name", s(u, "customer_name"));
            out.addProperty("post_inuser_headicon", s(u, "customer_headicon"));
        }
        return out;
    }

    /** A comment with its author, the post it belongs to, and the name and text it answers. */
    private static JsonObject comment(Store store, JsonObject c) {
        JsonObject out = c.deepCopy();
        JsonObject u = user(store, s(c, "post_comment_inuser"));
        JsonObject post = store.find("posts", "post_id", s(c, "post_id"));
        JsonObject replied = store.find("comments", "post_comment_id", s(c, "post_comment_reply_id"));
        out.addProperty("post_inuser_name", s(u, "customer_name"));
        out.addProperty("post_inuser_headicon", s(u, "customer_headicon"));
        out.addProperty("post_title", s(post, "post_title"));
        out.addProperty("post_content", s(post, "post_content"));
        out.addProperty("reply_post_inuser_name", s(user(store, addressee(store, c)), "customer_name"));
        out.addProperty("reply_post_comment_content", s(replied, "post_comment_content"));
        return out;
    }

    /** An activity with its times in ms and its sign-ups (with the joiners' names and avatars). */
    private static JsonObject activity(Store store, JsonObject a) {
        JsonObject out = a.deepCopy();
        for (String[] time : TIMES) {
            out.addProperty(time[0], Store.START + n(a, time[1]) * 60_000L);
        }
        JsonArray enroll = new JsonArray();
        for (JsonObject e : store.where("signups", "activity_id", s(a, "activity_id"))) {
            JsonObject row = e.deepCopy();
            JsonObject u = user(store, s(e, "activity_enroll_user"));
            row.addProperty("activity_enroll_user_name", s(u, "customer_name"));
            row.addProperty("activity_enroll_user_headicon", s(u, "customer_headicon"));
            enroll.add(row);
        }
        out.add("activity_enroll", enroll);
        return out;
    }
}
