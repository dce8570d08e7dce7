/*
 * Release build constants for the ad library: debug flag off, package name.
 */
package app.ads.adsuyi;

public final class AdBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talvatra.commonlib.ad.admobile";
  public static final String BUILD_TYPE = "release";
}
