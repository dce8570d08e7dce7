package com.talvatra.androidhelper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvatra.androidhelper";
  public static final String BUILD_TYPE = "release";
}
