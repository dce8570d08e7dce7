/*
 * Duration constants in seconds, each built from the unit below it.
 */
package util.time;

public interface TimeUnits {
    int SECOND = 1;
    int MINUTE = 60 * SECOND;
    int HOUR = 60 * MINUTE;
    int DAY = 24 * HOUR;
}
