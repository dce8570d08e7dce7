/*
 * Shows a centred, untitled, transparent-backed dialog with a message and two buttons. It reports
 * which button was pressed to an optional listener and then dismisses. The constructor configures
 * the window, applies cancelability and binds the layout, in that order. The Builder gathers
 * texts, cancelability and a listener, then creates the dialog and attaches the listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvatra.commonlib.advertise.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public TextView contentView, leftButton, rightButton;
    public OnButtonClickListener listener;

    public String leftText, rightText, contentText;
    public boolean cancelable;

    public ConfirmDialog(Context context, String content, String leftText, String rightText, boolean cancelable) {
        super(context);
        this.contentText = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.cancelable = cancelable;
        // Window setup must come before bindViews, because requestFeature has to be called before
        // setContentView or Android throws an AndroidRuntimeException.
        configureWindow();
        setCancelable(this.cancelable);
        bindViews();
    }

    public final void configureWindow() {
        if (getWindow() == null) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void bindViews() {
        // The layout must provide TextViews with ids content, left_btn and right_btn; if one is
        // missing, its field stays null and setOnClickListener throws NullPointerException.
        setContentView(R.layout.mtb_reward_common_dialog);
        contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.left_btn);
        rightButton = findViewById(R.id.right_btn);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Null texts, as left by an unset Builder field, display as empty.
        contentView.setText(contentText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }


    /**
     * The listener receives true for the left button and false for the right, before dismissal;
     * the dialog dismisses even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn || v.getId() == R.id.left_btn) {
            if (listener != null) {
                listener.onClick(v.getId() == R.id.left_btn);
            }
        }
        dismiss();
    }

    /**
     * 按钮点击回调
     */
    public interface OnButtonClickListener {
        void onClick(boolean isLeft);
    }


    /**
     * Unset texts stay null, and dialogs built here are not cancelable unless setCancelable is
     * called.
     */
    public static class Builder {
        public String leftText, rightText, contentText;
        public OnButtonClickListener listener;
        public boolean cancelable = false;

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog build(Context context) {
            // The listener is attached after construction, so each build call returns a new dialog
            // sharing the same listener.
            ConfirmDialog commonDialog = new ConfirmDialog(context, contentText, leftText, rightText, cancelable);
            commonDialog.setListener(listener);
            return commonDialog;
        }
    }
}
