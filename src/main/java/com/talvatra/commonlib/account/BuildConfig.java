package com.talvatra.commonlib.account;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvatra.commonlib.account";
  public static final String BUILD_TYPE = "release";
}
