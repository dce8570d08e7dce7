/*
 * Centered, title-less progress dialog with an optional message. The Builder gathers the message
 * and cancelability, and build applies them to a new instance. Dismissal is skipped when the
 * dialog's context is no longer alive or the dialog is not showing.
 */
package com.talvatra.commonlib.advertise.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.talvatra.commonlib.advertise.R;

import app.common.ActivityUtils;

public class ProgressDialog extends Dialog {
  
  public static class Builder {
    
    public final Context context;
    /**
     * Defaults to false, so built dialogs ignore back presses and outside touches unless this is
     * set.
     */
    public boolean cancelable = false;
    public String message;
    
    public Builder(Context context) {
      this.context = context;
    }
    
    public ProgressDialog build() {
      ProgressDialog dialog = new ProgressDialog(context);
      dialog.setMessage(message);
      dialog.setCancelableOnTouch(cancelable);
      return dialog;
    }
    
    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }
    
    public Builder setMessageRes(@StringRes int id) {
      // Resolved at once with the builder's context. Whichever of setMessage and setMessageRes is
      // called last wins.
      message = context.getString(id);
      return this;
    }
    
    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }
  }
  
  public TextView messageView;
  
  public ProgressDialog(Context context) {
    super(context, R.style.mtb_background_tran_dialog);
    // Window setup runs before setContentView because requestFeature must precede adding content.
    setupWindow();
    setContentView(R.layout.mtb_dialog_progress_common);
    initViews();
  }
  
  public final void initViews() {
    messageView = findViewById(R.id.text_progress);
  }
  
  public void setCancelableOnTouch(boolean cancel) {
    setCancelable(cancel);
    setCanceledOnTouchOutside(cancel);
  }
  
  public void setMessage(String message) {
    // A null or empty message changes nothing, leaving the text view as the layout defines it.
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
      messageView.setVisibility(View.VISIBLE);
    }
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
  public void dismiss() {
    // Gated by ActivityUtils.isContextAlive, so a dismiss after the host context is gone, or on a
    // dialog not showing, does nothing.
    if (ActivityUtils.isContextAlive(getContext()) && isShowing()) {
      super.dismiss();
    }
  }
  
  @Override
  public void show() {
    super.show();
  }
}
