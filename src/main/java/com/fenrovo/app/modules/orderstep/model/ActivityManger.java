/*
 * Empty class with no fields or methods, so it holds no state or behavior.
 */
package com.fenrovo.app.modules.orderstep.model;

public class ActivityManger {
}
