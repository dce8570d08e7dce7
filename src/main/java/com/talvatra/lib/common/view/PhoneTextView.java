/*
 * A text view that splits typed text into groups separated by a configurable string, following a
 * group-length pattern. setPattern turns the pattern into cumulative boundary positions and a
 * length limit, counting the current separator, so the separator must be set first.
 * setPattern(int[], String) does this in that order. The inner watcher compares each new length
 * with the previous one and inserts or removes the separator at boundaries. Cut, copy and paste
 * strip separators, and the pattern settings survive state saving through a Bundle.
 */
package com.talvatra.lib.common.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.annotations.NonNull;

/**
 * 手机电话中间带横线
 */
public class PhoneTextView extends AppCompatTextView {
    //<分割字符串>XXXX - XXXX - XXXX(其中的 '-' 即是分割字符串，可自行设置)

    private TextWatcher mTextWatcher ;

    /**
     * 结构
     * 如md格式: int[] pattern = {3,4,4,4,5}
     * 会变成: XXX - XXXX - XXXX - XXXX - XXXXX
     * 如md格式: int[] pattern = {4,4,4,2}
     * 会变成: XXXX - XXXX - XXXX - XX
     */
    private int[] pattern;

    //分割字符串
    private String mSeparator = "";

    //结构中字符串个数，分割字符串的位置
    private int[] intervals;

    //最大字符串数
    private int mMaxLength = Integer.MAX_VALUE;

    //是否没有分割符
    private boolean hasNoSeparator;

    //原来字符串个数
    private int mPreLength;

    /**
     * Both shorter constructors chain to the three-argument one, which installs the separator
     * watcher.
     */
    public PhoneTextView(Context context) {
        this(context,null);
    }

    public PhoneTextView(Context context, AttributeSet attr) {
        this(context, attr, android.R.attr.textViewStyle);
    }

    public PhoneTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The watcher is kept in a field so it can remove and re-add itself around its own edits.
        mTextWatcher = new PhoneSeparatorWatcher();
        addTextChangedListener(mTextWatcher);
    }


    @Override
    public Editable getText() {
        // Text that is not Editable is replaced with an Editable copy, so the watcher and paste
        // can insert and delete in place.
        CharSequence text = super.getText();
        if (text == null) {
            return null;
        }
        if (!(text instanceof Editable)) {
            super.setText(text, BufferType.EDITABLE);
        }
        return (Editable) super.getText();
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState is unpacked. The separator is restored before
        // setPattern, so the intervals are recomputed with its length.
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mSeparator = bundle.getString("separator");
            pattern = bundle.getIntArray("pattern");
            hasNoSeparator = bundle.getBoolean("hasNoSeparator");
            if(pattern != null) {
                setPattern(pattern);
            }
            super.onRestoreInstanceState(bundle.getParcelable("save_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under "save_instance" so it can be handed back unchanged
        // on restore.
        Bundle bundle = new Bundle();
        bundle.putParcelable("save_instance", super.onSaveInstanceState());

        bundle.putString("separator", mSeparator);
        bundle.putIntArray("pattern", pattern);
        bundle.putBoolean("hasNoSeparator", hasNoSeparator);
        return bundle;
    }

    /**
     * Overwrite context menu click event
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Cut and copy let the superclass fill the clipboard, then rewrite it without separators,
        // e.g. "138-1234" becomes "1381234" with "-".
        ClipboardManager clipboard = (ClipboardManager) this.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        switch (id) {
            case android.R.id.cut:
                super.onTextContextMenuItem(id);
                ClipData textToCut = clipboard.getPrimaryClip();
                ClipData.Item itemToCut = textToCut.getItemAt(0);
                if(itemToCut != null && itemToCut.getText() != null) {
                    String pasteCutData = itemToCut.getText().toString();
                    pasteCutData = pasteCutData.replace(mSeparator, "");
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            pasteCutData));
                    return true;
                }
                break;
            case android.R.id.paste:// paste
                ClipData textToPaste = clipboard.getPrimaryClip();
                ClipData.Item itemToPaste = textToPaste.getItemAt(0);
                if(itemToPaste != null && itemToPaste.getText() != null) {
                    // Paste skips the superclass. It appends the clip to the whole current text,
                    // strips separators and rebuilds the text, so pasted text goes to the end, not
                    // to the cursor.
                    String pasteString = getText().toString() + itemToPaste.getText().toString();

                    pasteString = pasteString.replace(mSeparator, "");
                    setTextToSeparate(pasteString);
                    return true;
                }
                break;
            case android.R.id.copy:
                super.onTextContextMenuItem(id);
                ClipData textToCopy = clipboard.getPrimaryClip();
                ClipData.Item itemToCopy = textToCopy.getItemAt(0);
                if(itemToCopy != null && itemToCopy.getText() != null) {
                    String copyString = itemToCopy.getText().toString();
                    copyString = copyString.replace(mSeparator, "");
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            copyString));
                    return true;
                }
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Pattern
     */
    public void setPattern(@NonNull int[] pattern) {
        // Boundaries are cumulative characters including earlier separators. With {3,4,4} and "-",
        // the intervals are 3, 8 and 13, and the max length is 13 (11 characters plus 2
        // separators). The new length filter replaces all existing filters.
        this.pattern = pattern;
        this.intervals = new int[pattern.length];
        int sum = 0, sep = 0;
        for (int i = 0; i < pattern.length; i++) {
            sum += pattern[i];
            intervals[i] = sum + sep;
            if (i < pattern.length -1 ) {
                sep += mSeparator.length();
            }
        }
        mMaxLength = intervals[intervals.length -1 ];
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(mMaxLength);
        setFilters(filters);
    }

    public void setPattern(@NonNull int[] pattern, @NonNull String separator) {
        setSeparator(separator);
        setPattern(pattern);
    }

    public void setSeparator(@NonNull String strSeparator) {
        mSeparator = strSeparator;
        // Switches plain, decimal or signed number input types to the phone type; an empty
        // separator leaves the input type unchanged.
        if (mSeparator.length() > 0) {
            int type = this.getInputType();
            if (type == EditorInfo.TYPE_CLASS_NUMBER ||
                    type == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) ||
                    type == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED)) {
                this.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            }
        }
    }

    public void setTextToSeparate(@NonNull CharSequence pasteString) {
        // Empty input leaves the text untouched. Otherwise the text is cleared and re-added one
        // character at a time, so the watcher places the separators.
        if (pasteString.length() == 0) {
            return;
        }
        setText("");
        for(int i=0;i<pasteString.length();i++) {
            append(pasteString.subSequence(i, i+1));
        }
    }

    public class PhoneSeparatorWatcher implements TextWatcher {

        public PhoneSeparatorWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The pre-change length lets afterTextChanged tell typing from deleting.
            mPreLength = charSequence.length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int length = editable.length();
            // With hasNoSeparator set, the limit follows the current length, so the over-length
            // trim below never fires.
            if (hasNoSeparator) {
                mMaxLength = length;
            }

            // Trims the last character when text exceeds the limit.
            if (length > mMaxLength) {
                getText().delete(length - 1, length);
                return;
            }

            if (pattern == null ) {
                return;
            }

            //Strings are matched delete or plus spacing
            for (int i = 0; i < pattern.length; i++) {
                // Acts when the new length is one past a boundary. With {3,4,4} and "-", typing a
                // fourth character grows the length to 4, so "-" is inserted before it, e.g.
                // "1381" becomes "138-1". Deleting "138-1" to "138-" shrinks the length to 4, so
                // the character at index 3 is deleted, leaving "138". The watcher is detached so
                // these edits do not re-enter it.
                if (length - 1 == intervals[i]) {
                    if ( length > mPreLength ) {
                        if ( length < mMaxLength ) {
                            removeTextChangedListener(mTextWatcher);
                            getText().insert(length - 1, mSeparator);
                        }
                    }else if (mPreLength <= mMaxLength) {
                        removeTextChangedListener(mTextWatcher);
                        getText().delete(length - 1, length);
                    }
                    addTextChangedListener(mTextWatcher);
                    break;
                }
            }
        }
    }
}
