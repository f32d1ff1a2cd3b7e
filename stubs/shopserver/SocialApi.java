// Part of the shop server replacement: posts, comments, likes, topics, activities and sign-ups.
package shopserver;

class SocialApi {

    static void register(ShopServer server) {
    }
}
