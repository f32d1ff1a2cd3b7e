// Part of the shop server replacement: goods, categories, specs and stock, cart, shops, favorites, goods reviews.
package shopserver;

class GoodApi {

    static void register(ShopServer server) {
    }
}
