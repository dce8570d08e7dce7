/*
 * Builds a themed alert dialog through a fluent Builder. The setters only record fields. build()
 * inflates one of two layouts, fills in or hides the title, message, buttons, close button and
 * image, wires the click handlers, and returns the dialog without showing it. Button clicks go
 * back through the Builder, which calls the caller's listener and then dismisses or cancels the
 * dialog. The dialog's show and dismiss swallow exceptions. A full-screen build briefly makes the
 * window unfocusable while it shows, so it can copy the host activity's system UI flags.
 */
package com.talvatra.mesure.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.talvatra.mesure.R;

/**
 * Dialog subclass whose only added state is the back listener that build() copies in from its
 * Builder.
 */
public class CommonAlertDialog extends SecureDialog {

    private static final String TAG = "CommonAlertDialog";
    @Deprecated
    public static final int BUTTON_NUM_SINGLE = 1;
    @Deprecated
    public static final int BUTTON_NUM_DUAL = 2;
    @Deprecated
    public static final int BUTTON_NUM_TRIPLE = 3;
    @Deprecated
    public static final int WITH_CLOSE_BUTTON = 4;

    /**
     * Set only through the private setter, which build() calls. When it is null, a back press does
     * nothing beyond the base behaviour.
     */
    private OnBackListener mBackListener;

    public CommonAlertDialog(Context context) {
        super(context);
    }

    public CommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnBackListener {
        void onBack();
    }


    /**
     * True only for a non-null, non-recycled bitmap with positive width and height. build() uses
     * it to decide whether a decoded image is shown.
     */
    public static boolean isAvailableBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 &&
                bitmap.getHeight() > 0;
    }

    private void setOnBackListener(com.talvatra.mesure.widget.CommonAlertDialog.OnBackListener listener) {
        mBackListener = listener;
    }

    /**
     * Any exception from the base dismiss is caught and dropped, so a failing dismiss is ignored
     * without a trace.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * The base handler runs first and cancels the dialog only when it is cancelable, and the
     * listener is called either way. When build() installs blockKey, key events are consumed
     * before they reach this method, so the listener is not called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mBackListener != null) {
            mBackListener.onBack();
        }
    }


    /**
     * Exceptions from the base show are dropped in the same way, so the dialog can fail to appear
     * without any error reaching the caller.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Chooses which close-button id build() looks up: STYLE1 maps to btn_close and STYLE2 maps to
     * btn_close_1.
     */
    public enum CLOSE_BTN_STYLE {
        STYLE1, STYLE2
    }

    /**
     * Public fields and setters only record values; nothing reaches a dialog until build() reads
     * them.
     */
    public static class Builder {

        public Context context;
        public int gravityOffset = 0;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public boolean messageIsSpannable;
        public SpannableString spannableMessage;
        public int messageTextSize = 0;
        public boolean autoDismiss;
        public View customView;
        public int customViewWidth = -1;
        public int customViewHeight = -1;
        public int imageResId = 0;
        public boolean cancelable;
        public boolean showCloseButton;
        public CLOSE_BTN_STYLE closeButtonStyle;
        public boolean canceledOnTouchOutside;
        public boolean fullScreen;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public float dimAmount;
        public OnBackListener backListener;
        public View.OnClickListener closeClickListener;
        public Object titleTag;
        public DialogInterface.OnClickListener neutralListener;

        /**
         * Defaults: cancelable by the back key, not cancelled by an outside touch, no close button
         * (STYLE1 if one is enabled later), and autoDismiss on.
         */
        public Builder(Context context) {
            gravityOffset = 0;
            cancelable = true;
            showCloseButton = false;
            closeButtonStyle = CLOSE_BTN_STYLE.STYLE1;
            canceledOnTouchOutside = false;
            dimAmount = 0F;
            autoDismiss = true;
            this.context = context;
        }

        /**
         * With a null context the earlier text is kept, but the listener is still replaced. The
         * same holds for the other resource-id setters.
         */
        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            if (context != null) {
                positiveText = (String) context.getText(textResId);
            }
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButtonText(String text,
                                             DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            if (context != null) {
                negativeText = (String) context.getText(textResId);
            }
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButtonText(String text,
                                             DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The style argument has no effect; this builds exactly as build() does.
         */
        public CommonAlertDialog buildWithIgnoredStyle(int style) {
            return build();
        }

        public Builder setMessage(int messageResId) {
            if (context != null) {
                message = (String) context.getText(messageResId);
            }
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setImageResId(int resId) {
            imageResId = resId;
            return this;
        }

        public Builder setTitle(int titleResId) {
            if (context != null) {
                title = (String) context.getText(titleResId);
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(Object tag) {
            titleTag = tag;
            return this;
        }

        /**
         * Passing -1 for both sizes leaves the content container at its layout size, because
         * build() applies sizes only when both are positive.
         */
        public Builder setCustomView(View view) {
            return setCustomView(view, -1,
                    -1);
        }

        public Builder setCustomView(View view, int width, int height) {
            customView = view;
            customViewWidth = width;
            customViewHeight = height;
            return this;
        }

        public Builder setCloseButton(boolean show) {
            return setCloseButton(show, CLOSE_BTN_STYLE.STYLE1);
        }

        public Builder setCloseButton(boolean show, CLOSE_BTN_STYLE style) {
            showCloseButton = show;
            closeButtonStyle = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setBackListener(OnBackListener listener) {
            backListener = listener;
            return this;
        }

        public Builder setCloseClickListener(View.OnClickListener listener) {
            closeClickListener = listener;
            return this;
        }

        public boolean isSpannableMessage() {
            return messageIsSpannable;
        }

        /**
         * This flag decides which message build() uses. When it is true, spannableMessage is shown
         * and message is ignored.
         */
        public void setMessageSpannable(boolean spannable) {
            this.messageIsSpannable = spannable;
        }

        public void setSpannableMessage(SpannableString spannableMessage) {
            this.spannableMessage = spannableMessage;
        }

        public SpannableString getSpannableMessage() {
            return spannableMessage;
        }

        /**
         * The size is read as dip. A value of 0 keeps the size the layout defines.
         */
        public Builder setMessageTextSize(int textSize) {
            messageTextSize = textSize;
            return this;
        }

        public static boolean isFullScreen(Builder builder) {
            return builder.fullScreen;
        }

        /**
         * Consumes every key event. build() installs it when the dialog is neither cancelable nor
         * cancelled by an outside touch, and that also stops back presses from reaching
         * onBackPressed.
         */
        public static boolean blockKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return true;
        }

        public static boolean swallowKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return true;
        }

        /**
         * The positive listener runs first. The dialog is dismissed afterwards only when
         * autoDismiss is set; otherwise it stays open unless the listener closes it.
         */
        private void onPositiveClick(CommonAlertDialog dialog, View whichButton) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (autoDismiss) {
                dialog.dismiss();
            }
        }

        /**
         * Unlike the positive path, this always dismisses, whatever autoDismiss is set to.
         */
        private void onNegativeClick(com.talvatra.mesure.widget.CommonAlertDialog dialog, View whichButton) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
        }

        /**
         * Cancels before notifying, so the dialog's cancel handling runs first. The close listener
         * receives the close view itself, and whichButton is never read.
         */
        private void onCloseClick(com.talvatra.mesure.widget.CommonAlertDialog dialog, View view, View whichButton) {
            dialog.cancel();
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
        }

        public CommonAlertDialog build() {
            // An anonymous subclass, so that show() reads the builder's fullScreen flag at the
            // moment the dialog is shown.
            final CommonAlertDialog dialog = new CommonAlertDialog(context, R.style.MeituCommonDialog) {

                @Override
                public void show() {
                    // Keep the window unfocusable while showing so the system UI state is not reset
                    if (Builder.this.fullScreen) {
                        Window window = getWindow();
                        if (window != null) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                    super.show();
                    if (Builder.this.fullScreen) {
                        Window window = getWindow();
                        if (window != null) {
                            Context context = getContext();
                            // The dialog's context is a theme wrapper around the builder's
                            // context. This cast therefore needs the builder's context to be an
                            // Activity, or a ContextWrapper whose base is one; otherwise it
                            // throws.
                            Activity activity =
                                    context instanceof Activity ? (Activity) context : (Activity) ((ContextWrapper) context)
                                            .getBaseContext();
                            // Copying the activity's flags gives the dialog the same bar state as
                            // its host. Clearing FLAG_NOT_FOCUSABLE afterwards lets the dialog
                            // take input again.
                            window.getDecorView().setSystemUiVisibility(activity.getWindow()
                                    .getDecorView().getSystemUiVisibility());
                            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }
                    }
                }
            };
            LayoutInflater inflater;
            View layout;
            // Without a custom view the plain alert layout is used. With one, a different layout
            // is inflated, and later steps look up its close button and its ll_dialog_content
            // container.
            if (customView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
                layout = inflater.inflate(R.layout.uxkit_common_dialog_alert, null);
            } else {
                inflater = (LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
                layout = inflater.inflate(R.layout
                        .uxkit_dialog__common_dialog__single_button_with_close_btn_layout, null);
            }

            // Any of these may be missing from the chosen layout, so the visibility, text and
            // listener steps below check for null.
            final TextView btnPos = layout.findViewById(R.id.btn_positive);
            final TextView btnNeg = layout.findViewById(R.id.btn_negative);
            final TextView txtTitle = layout.findViewById(R.id.tv_dialog_title);
            final TextView msgTxtView = layout.findViewById(R.id.tv_dialog_message);

            // A button is shown only when its text is non-empty; otherwise it is set to GONE.
            boolean positiveVisible = !TextUtils.isEmpty(positiveText);
            boolean negativeVisible = !TextUtils.isEmpty(negativeText);
            if (negativeVisible && btnNeg != null) {
                btnNeg.setText(negativeText);
            } else if (btnNeg != null){
                btnNeg.setVisibility(View.GONE);
            }

            if (positiveVisible && btnPos != null) {
                btnPos.setText(positiveText);
            } else if(btnPos != null){
                btnPos.setVisibility(View.GONE);
            }

            if (txtTitle != null) {
                // The tag is set even when an empty title hides the view.
                if (titleTag != null) {
                    txtTitle.setTag(titleTag);
                }
                if (TextUtils.isEmpty(title)) {
                    txtTitle.setVisibility(View.GONE);
                } else {
                    txtTitle.setText(title);
                }
            }

            if (msgTxtView != null) {
                // This branch shows the view without checking for empty text and makes link spans
                // clickable. Highlight colour 0 is fully transparent, so a tapped link gets no
                // highlight.
                if (messageIsSpannable) {
                    msgTxtView.setVisibility(View.VISIBLE);
                    if (messageTextSize != 0) {
                        msgTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
                    }
                    msgTxtView.setText(spannableMessage);
                    msgTxtView.setMovementMethod(LinkMovementMethod.getInstance());
                    msgTxtView.setHighlightColor(0);
                } else if (TextUtils.isEmpty(message)) {
                    msgTxtView.setVisibility(View.GONE);
                } else {
                    msgTxtView.setText(message);
                    if (messageTextSize != 0) {
                        msgTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
                    }
                }
            }

            if (btnNeg != null) {
                btnNeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNegativeClick(dialog, v);
                    }
                });
            }

            if (btnPos != null) {
                btnPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositiveClick(dialog, v);
                    }
                });
            }


            // The back listener is copied into the dialog because onBackPressed reads it from
            // there.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnBackListener(backListener);
            if (!cancelable && !canceledOnTouchOutside) {
                dialog.setOnKeyListener(Builder::blockKey);
            }

            // Stack the buttons when either label is too wide to sit side by side
            if (!TextUtils.isEmpty(negativeText)
                    && !TextUtils.isEmpty(positiveText)
                    && (btnNeg.getPaint().measureText(negativeText) > SizeUtils.dp2px(160)
                    || btnPos.getPaint().measureText(positiveText) > SizeUtils.dp2px(160))) {
                // The 160 dp limit is turned into pixels and compared with the measured label
                // width. On a density-2.0 screen it is 320 px, so a 340 px label causes stacking.
                // The negative button then moves below the positive one and aligns right, which
                // needs its parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) btnNeg.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.btn_positive);
                btnNeg.setLayoutParams(layoutParams);
            }

            // A custom view always gets a close button, even if setCloseButton was never called.
            // The style only picks which id is looked up, and a layout that lacks that id shows no
            // close button.
            if (showCloseButton || customView != null) {
                final View btnClose = layout.findViewById(closeButtonStyle ==
                        CLOSE_BTN_STYLE.STYLE1 ? R.id.btn_close : R.id.btn_close_1);
                if (btnClose != null) {
                    btnClose.setVisibility(View.VISIBLE);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCloseClick(dialog, btnClose, v);
                        }
                    });
                }
            }

            // Only a non-zero resource id is decoded. An unusable bitmap leaves the view's
            // visibility as the layout set it, while an exception during decoding hides the view.
            ImageView imgMeituFamily = layout.findViewById(R.id.img_meitu_family);
            if (imgMeituFamily != null && imageResId != 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            imageResId);
                    if (isAvailableBitmap(bitmap)) {
                        imgMeituFamily.setImageBitmap(bitmap);
                        imgMeituFamily.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    imgMeituFamily.setVisibility(View.GONE);
                }
            }
            // This reads the view's current visibility, so the dialog is centered and shifted up
            // by SizeUtils.dp2px(40) whenever the image shows, whatever the reason.
            if (imgMeituFamily != null && imgMeituFamily.getVisibility() == View.VISIBLE) {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.CENTER);
                layoutParams.y -= SizeUtils.dp2px(40);
                dialog.getWindow().setAttributes(layoutParams);
            }

            // The custom view fills ll_dialog_content. The container itself takes the requested
            // sizes only when both are positive: setCustomView(v, 600, 400) makes it 600 by 400
            // pixels, while setCustomView(v) keeps its layout size.
            if (customView != null) {
                ViewGroup vgContent = layout.findViewById(R.id.ll_dialog_content);
                if (vgContent != null) {
                    vgContent.addView(customView, new ViewGroup.LayoutParams(-1, -1));
                    if (customViewWidth > 0 && customViewHeight > 0) {
                        ViewGroup.LayoutParams lp = vgContent.getLayoutParams();
                        if (lp != null) {
                            lp.width = customViewWidth;
                            lp.height = customViewHeight;
                        }
                    }
                }
            }


            // The content view is set only after every view is configured. The dialog is returned
            // unshown, so the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
