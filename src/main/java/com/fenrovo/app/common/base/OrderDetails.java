/*
 * Order subtype with no members of its own, only a distinct type.
 */
package com.fenrovo.app.common.base;

import com.fenrovo.app.bean.Order;

public class OrderDetails extends Order {
}
