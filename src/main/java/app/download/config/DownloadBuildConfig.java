/*
 * Release build constants for the OkHttp download connection module, with a deprecated legacy
 * package name identical to the current one.
 */
package app.download.config;

public final class DownloadBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.liulishuo.okdownload.connection.okhttp";
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.liulishuo.okdownload.connection.okhttp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
