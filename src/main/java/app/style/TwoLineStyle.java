/*
 * Allows two lines of text and keeps every other TextStyle default.
 */
package app.style;

public class TwoLineStyle extends TextStyle {
    public TwoLineStyle() {
        setMaxLines(2);
    }
}
