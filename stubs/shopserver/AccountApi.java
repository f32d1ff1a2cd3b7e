// Part of the shop server replacement: accounts: account check, SMS and image codes, login, sign-up, profile, password.
package shopserver;

class AccountApi {

    static void register(ShopServer server) {
    }
}
