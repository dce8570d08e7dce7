/*
 * Holds compile-time build constants: an application identifier, a build type and a debug flag.
 */
package buildinfo;

public final class BuildInfo {

  public static final String APPLICATION_ID = "com.talvatra.commonlib.live";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

}
