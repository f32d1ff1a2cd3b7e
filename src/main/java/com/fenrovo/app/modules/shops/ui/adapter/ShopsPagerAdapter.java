/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.fenrovo.app.modules.shops.ui.adapter;

public class ShopsPagerAdapter {

}
