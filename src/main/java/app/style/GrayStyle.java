/*
 * Single-line gray text (#ff999999) at font size 12, on top of the TextStyle defaults.
 */
package app.style;

public class GrayStyle extends TextStyle {
    public GrayStyle() {
        setTextColor("#ff999999");
        setMaxLines(1);
        setFontSize(12);
    }
}
