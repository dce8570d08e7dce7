/*
 * Tip dialog with an optional title, a message, an OK button and an optional cancel button. It is
 * built through a Builder or configured with the show and set methods after construction. The
 * constructor sets up the window before inflating the layout and binding views, and every later
 * method writes into those bound views. Both buttons dismiss the dialog before calling their
 * listener. Dismissal is skipped when the context is no longer alive or the dialog is not showing.
 */
package com.talvatra.commonlib.advertise.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.talvatra.commonlib.advertise.R;

import app.common.ActivityUtils;
import app.common.DeviceUtils;

public class TipDialog extends Dialog {

    /**
     * Root of the dialog content; setTitle replaces its width.
     */
    public View contentLayout;
    public TextView titleView;
    public TextView messageView;
    public TextView okButton;
    public TextView cancelButton;
    /**
     * Shown only together with the cancel button.
     */
    public View buttonDivider;

    public TipDialog(@NonNull Context context) {
        super(context);
        // Must precede setContentView, since requestFeature is rejected once content exists.
        setupWindow();
        setContentView(R.layout.mtb_dialog_common_tip);
        initViews();
    }


    /**
     * Static forwarders to the instance methods, taking the dialog as the first argument.
     */
    public static void setMessage(TipDialog tipDialog, CharSequence message) {
        tipDialog.showMessage(message);
    }

    public static void setOkButton(TipDialog tipDialog, CharSequence text, View.OnClickListener listener) {
        tipDialog.showOkButton(text, listener);
    }

    public static void setCancelButton(TipDialog tipDialog, CharSequence text, View.OnClickListener listener) {
        tipDialog.showCancelButton(text, listener);
    }



    public final void initViews() {
        contentLayout = findViewById(R.id.layout_content);
        titleView = findViewById(R.id.text_title);
        messageView = findViewById(R.id.text_message);
        okButton = findViewById(R.id.text_ok);
        cancelButton = findViewById(R.id.text_cancel);
        buttonDivider = findViewById(R.id.view_button_line);
    }

    @Override
    public void dismiss() {
        if (ActivityUtils.isContextAlive(getContext()) && isShowing()) {
            super.dismiss();
        }
    }

    public final void showMessage(CharSequence message) {
        // Always makes the message visible, even when the text is null or empty, as happens when
        // the builder has no message.
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }


    public final void showCancelButton(CharSequence text, final View.OnClickListener click) {
        // Empty or null text hides both the cancel button and the divider, leaving a single
        // button. Any click handler set earlier stays on the hidden button.
        if (TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
            cancelButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before the listener runs; with a null listener the click only
                    // closes the dialog.
                    dismiss();
                    if (null != click) {
                        click.onClick(v);
                    }
                }
            });
        }
    }

    public final void showOkButton(CharSequence text, final View.OnClickListener click) {
        // Unlike the cancel button, this method never hides the OK button; null or empty text just
        // leaves it blank.
        okButton.setText(text);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the cancel button: dismiss first, then the optional listener.
                dismiss();
                if (null != click) {
                    click.onClick(v);
                }
            }
        });
    }


    public final void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        // No title switches to a message-only look: title hidden, message at 15 sp with
        // R.color.mtb_color_1D212C, and content width 270 dp. With a title, the message drops to
        // 14 sp and the content widens to 280 dp.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(15);
            messageView.setTextColor(getContext().getResources().getColor(R.color.mtb_color_1D212C));
            // These fresh params keep no margins or gravity from the layout, only the pixel width
            // from DeviceUtils.dpToPx and a wrap-content height.
            contentLayout.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.dpToPx(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            messageView.setTextSize(14);
            messageView.setTextColor(getContext().getResources().getColor(R.color.mtb_color_333333));
            contentLayout.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence okText;
        public CharSequence cancelText;
        /**
         * Defaults to true, and build applies it to both back-key cancel and outside-touch cancel.
         */
        public boolean cancelable = true;
        public CharSequence message;

        public View.OnClickListener okListener;

        public View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public TipDialog build() {
            TipDialog dialog = new TipDialog(context);
            // setTitle runs on every build, so a missing title still hides the title view and
            // picks the narrower width.
            dialog.setTitle(title);
            dialog.showMessage(message);
            dialog.showOkButton(okText, okListener);
            // With no cancel text, the dialog ends up with only the OK button and no divider.
            dialog.showCancelButton(cancelText, cancelListener);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            // getText keeps any styling from the resource, unlike getString.
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            this.message = context.getText(messageRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelButtonRes(@StringRes int textRes, View.OnClickListener listener) {
            this.cancelText = context.getText(textRes);
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(CharSequence text, View.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setOkButtonRes(@StringRes int textRes, View.OnClickListener listener) {
            this.okText = context.getText(textRes);
            this.okListener = listener;
            return this;
        }

        public Builder setOkButton(CharSequence text, View.OnClickListener listener) {
            this.okText = text;
            this.okListener = listener;
            return this;
        }
    }
}
