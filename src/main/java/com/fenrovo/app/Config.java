/*
 * Holds one string key constant, FIRST_OPEN, labelled for the guide page.
 */
package com.fenrovo.app;

public interface Config {

    /**
     * 引导页
     */
    public static final String FIRST_OPEN = "first_opens_1.2.0";

}
