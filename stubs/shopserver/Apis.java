// Part of the shop server replacement: registers the endpoints of every area.
package shopserver;

class Apis {
    static void registerAll(ShopServer server) {
        AppApi.register(server);
        AccountApi.register(server);
        GoodApi.register(server);
        OrderStepApi.register(server);
        OrderApi.register(server);
        AddressApi.register(server);
        SocialApi.register(server);
    }
}
