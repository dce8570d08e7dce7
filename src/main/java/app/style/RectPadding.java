/*
 * Holds four integer padding values, one per edge; the empty constructor leaves every edge at
 * zero, and the single-value constructor sets all four edges alike.
 */
package app.style;

public class RectPadding {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public RectPadding() {
    }

    public RectPadding(int padding) {
        left = top = right = bottom = padding;
    }

    public RectPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }
}
