// Part of the shop server replacement: addresses and red packets.
package shopserver;

class AddressApi {

    static void register(ShopServer server) {
    }
}
