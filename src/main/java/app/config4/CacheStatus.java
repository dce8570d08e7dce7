/*
 * Holds a single status code constant, SUCCESS, equal to zero.
 */
package app.config4;

public class CacheStatus {

    public static final int SUCCESS = 0;
}
