package com.bravevan.domain;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.bravevan.domain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mLive_redwings";
  // The flavour sells subscriptions: premium headlines carry the key icon.
  public static final boolean HAS_SUBSCRIPTION_FEATURE = true;
}
