/*
 * Holds one clickable, colored replacement for a character range of a SpannableStringBuilder.
 * apply replaces the range start..end with text. It then covers exactly the new text with two
 * spans: a ClickableSpan that passes key, label and text to the listener, and a
 * ForegroundColorSpan. The static getters read the fields of the instance they are given.
 */
package ui.widget;

import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import ad.listener.BookTitleClickListener;

public class BookTitleSpan {
    public final Point point;
    public final boolean underline;
    public final String key;
    public final int color;
    public final String label;
    public final String text;

    /**
     * The shorter constructors default the label to null, which is stored as "", and underline to
     * true.
     */
    public BookTitleSpan(String key, String text, int start, int end, BookTitleClickListener listener, int colors) {
        this(key, null, text, start, end, listener, colors);
    }

    public BookTitleSpan(String key, String label, String text, int start, int end, BookTitleClickListener listener, int colors) {
        this(true, key, label, text, start, end, listener, colors);
    }

    public BookTitleSpan(boolean underline, String key, String label, String text, int start, int end, BookTitleClickListener listener, int colors) {
        this.underline = underline;
        this.key = key;
        // A null or empty label is stored as "", so the click listener never receives a null
        // label.
        this.label = TextUtils.isEmpty(label) ? "" : label;
        this.text = text;
        _listener = listener;
        this.color = colors;
        // The Point is used as a range: x is the start offset and y is the exclusive end of the
        // text being replaced.
        point = new Point(start, end);
    }

    public static BookTitleClickListener getListener(BookTitleSpan titleSpan) {
        return titleSpan._listener;
    }

    public static String getKey(BookTitleSpan titleSpan) {
        return titleSpan.key;
    }

    public static String getLabel(BookTitleSpan titleSpan) {
        return titleSpan.label;
    }

    public static String getText(BookTitleSpan titleSpan) {
        return titleSpan.text;
    }

    public static boolean isUnderline(BookTitleSpan titleSpan) {
        return titleSpan.underline;
    }

    public final BookTitleClickListener _listener;

    public void apply(SpannableStringBuilder builder) {
        // Replacement happens before the spans are set because it can change the length. The spans
        // run from x to x + text.length, so replacing 3..5 with a six-character title covers 3..9.
        // When several spans share one builder, a length change shifts every offset after it.
        builder.replace(point.x, point.y, text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (_listener != null) {
                    _listener.onViewAction(widget, key, label, text);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The default implementation applies the link color and underline; the other
                // branch only turns underlining off.
                if (underline) {
                    super.updateDrawState(ds);
                } else {
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            }

        };
        // 点击事件
        builder.setSpan(clickableSpan, point.x, point.x + this.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not covered by the
        // color span.
        builder.setSpan(colorSpan, point.x, point.x + this.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


}
