/*
 * Holds the map module's default code, zero.
 */
package app.map.config;

public class MapConstants {
    public static final int DEFAULT_CODE = 0;

}
