/*
 * Declares an empty bean type with no fields or methods.
 */
package com.fenrovo.app.bean;

public class StrategyBean {
}
