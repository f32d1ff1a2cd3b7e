// Part of the shop server replacement: placing an order from the cart or buy-now, and paying for it.
package shopserver;

class OrderStepApi {

    static void register(ShopServer server) {
    }
}
