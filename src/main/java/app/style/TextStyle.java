/*
 * Mutable text appearance settings whose defaults subclasses adjust in their constructors through
 * the setters.
 */
package app.style;

public class TextStyle {
    /**
     * Colors are strings in #AARRGGBB form; this default has zero alpha, so the background is
     * fully transparent.
     */
    public String backgroundColor = "#00ffffff";
    public String textColor = "#ff000000";
    public int padding = 0;
    /**
     * The defaults are one line, font size 14 and no padding; TwoLineStyle raises the line limit
     * to 2.
     */
    public int maxLines = 1;
    public int fontSize = 14;

    public TextStyle() {
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getPadding() {
        return padding;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
