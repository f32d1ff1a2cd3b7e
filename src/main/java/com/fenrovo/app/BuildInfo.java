/*
 * Copies BuildConfig values into static fields that are not final. They are read once at class
 * initialisation and can be reassigned at runtime, whereas the BuildConfig originals are fixed
 * constants.
 */
package com.fenrovo.app;

public class BuildInfo {
    public static boolean DEBUG = com.fenrovo.app.BuildConfig.DEBUG;
    public static String VERSION_NAME = com.fenrovo.app.BuildConfig.VERSION_NAME;
    public static int VERSION_CODE = com.fenrovo.app.BuildConfig.VERSION_CODE;
    public static String MESSAGE = com.fenrovo.app.BuildConfig.MESSAGE;
    public static String CLIENTVERSION = com.fenrovo.app.BuildConfig.CLIENTVERSION;
    public static String PLATFORM = com.fenrovo.app.BuildConfig.PLATFORM;
}
