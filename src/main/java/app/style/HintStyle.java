/*
 * Same settings as GrayStyle: single-line #ff999999 text at size 12.
 */
package app.style;

public class HintStyle extends TextStyle {
    public HintStyle() {
        setTextColor("#ff999999");
        setMaxLines(1);
        setFontSize(12);
    }
}
