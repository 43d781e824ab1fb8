package com.bravevan.data;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.bravevan.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mLive_redwings";
  // The content server every request goes to (BaseUrlInterceptor); the system property "content.base.url" overrides it.
  public static final String CONTENT_BASE_URL = "http://localhost:8080/";
}
