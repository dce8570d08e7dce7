/*
 * Release build constants for the map library: debug flag off, package name.
 */
package app.map.config;

public final class MapBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvatra.commonlib.map";
  public static final String BUILD_TYPE = "release";
}
