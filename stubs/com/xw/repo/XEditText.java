// Stand-in for XEditText (com.xw.repo:xedittext), which Maven Central does not serve: an EditText
// that groups what is typed by a pattern (e.g. {3, 4, 4} with " " shows a phone number as
// "138 0013 8000"), caps the length at the pattern's total, gives the text without separators, and
// passes text changes to an OnXTextChangeListener.
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The library's XEditText also shows a clear icon while it holds text, but this stub has none and
 * only groups the text, caps its length, strips separators and passes on text changes.
 */
public class XEditText extends AppCompatEditText {
    private String separator = "";
    private int[] pattern;
    private OnXTextChangeListener listener;
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null && !formatting) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null && !formatting) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                format(s);
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
        // A number-only keyboard could not take the separator.
        if (!this.separator.isEmpty() && (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
            setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        int digits = 0;
        for (int group : pattern) {
            digits += group;
        }
        int maxLength = digits + Math.max(0, pattern.length - 1) * separator.length();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        Editable text = getText();
        if (text != null) {
            format(text);
        }
    }

    /** Sets the text grouped by the pattern, with the cursor at its end. */
    public void setTextToSeparate(CharSequence text) {
        setText(text);
        Editable editable = getText();
        if (editable != null) {
            setSelection(editable.length());
        }
    }

    /** The text without separators and surrounding blanks. */
    public String getTrimmedString() {
        Editable text = getText();
        String value = text == null ? "" : text.toString();
        if (!separator.isEmpty()) {
            value = value.replace(separator, "");
        }
        return value.trim();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.listener = listener;
    }

    private void format(Editable editable) {
        if (pattern == null || separator.isEmpty()) {
            return;
        }
        String raw = editable.toString().replace(separator, "");
        StringBuilder grouped = new StringBuilder();
        int index = 0;
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            if (i > 0) {
                grouped.append(separator);
            }
            int end = Math.min(raw.length(), index + pattern[i]);
            grouped.append(raw, index, end);
            index = end;
        }
        if (index < raw.length()) {
            grouped.append(raw.substring(index));
        }
        if (!grouped.toString().equals(editable.toString())) {
            int cursor = getSelectionEnd();
            boolean atEnd = cursor == editable.length();
            formatting = true;
            editable.replace(0, editable.length(), grouped);
            formatting = false;
            setSelection(atEnd ? editable.length() : Math.min(cursor, editable.length()));
        }
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
