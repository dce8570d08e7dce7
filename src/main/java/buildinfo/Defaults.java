/*
 * Provides a zero constant that serves both as an empty offset and as the no-color value.
 */
package buildinfo;

public class Defaults {

  public static final int NONE = 0;

}
