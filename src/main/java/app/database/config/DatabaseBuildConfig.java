/*
 * Release build constants for the database library: debug flag off, package name.
 */
package app.database.config;

public final class DatabaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvatra.lib.database";
  public static final String BUILD_TYPE = "release";
}
