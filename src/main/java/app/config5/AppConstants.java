/*
 * Holds a single shared integer constant, FLAG_NONE, equal to zero.
 */
package app.config5;

public class AppConstants {

    public static final int FLAG_NONE = 0;
}
