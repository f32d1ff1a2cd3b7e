package com.fenrovo.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrovo.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 221;
  public static final String VERSION_NAME = "2.2.1";
  public static final String Host = "http://www.shop.example/shop_ci/";
  public static final String IMGHOST = "http://www.shop.example:8080/";
  public static final String MESSAGE = "I am the base apk";
  public static final String CLIENTVERSION = "83d3593";
  public static final String PLATFORM = "all";
}
