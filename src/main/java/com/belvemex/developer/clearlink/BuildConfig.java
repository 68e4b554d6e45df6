package com.belvemex.developer.clearlink;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvemex.developer.clearlink";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 300265;
  public static final String VERSION_NAME = "3.2.6.5";
}
