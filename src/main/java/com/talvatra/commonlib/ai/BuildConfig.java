package com.talvatra.commonlib.ai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvatra.commonlib.ai";
  public static final String BUILD_TYPE = "release";
}
