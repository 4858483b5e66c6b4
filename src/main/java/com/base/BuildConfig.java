package com.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "2.0.7";
  // Fields from build type: release
  public static final boolean isDebug = false;
  public static final String BaseUrl = System.getProperty("worldx.server", "http://test.shop.example/");
  // Fields from the variant
  public static final String LIBRARY_PACKAGE_NAME = "com.base";
}
