// Part of the shop server replacement: order lists, details, actions per status, logs, after-sales, rating.
package shopserver;

class OrderApi {

    static void register(ShopServer server) {
    }
}
