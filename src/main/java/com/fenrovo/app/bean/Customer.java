/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.fenrovo.app.bean;

public class Customer {
}
