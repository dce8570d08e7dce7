package app.config3;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.example.autotrade.lib.net";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
