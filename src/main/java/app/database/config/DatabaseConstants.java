/*
 * Holds the database module's default code, zero.
 */
package app.database.config;

public class DatabaseConstants {
    public static final int DEFAULT_CODE = 0;

}
