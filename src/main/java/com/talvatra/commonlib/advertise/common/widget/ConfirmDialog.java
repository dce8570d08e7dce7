/*
 * Two-button confirmation dialog. A Builder collects the texts, cancelability and a listener, then
 * create builds the dialog. The constructor configures the window before inflating the layout and
 * filling in the texts. Clicking either button reports which one was pressed to the listener and
 * then dismisses the dialog.
 */
package com.talvatra.commonlib.advertise.common.widget;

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

/**
 * 通用的确认或取消对话框
 *
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

  public interface ConfirmListener {

    /**
     * Receives true when the left button was clicked and false for the right one.
     */
    void onClick(boolean isClickOk);
  }

  public static class Builder {

    public String content;
    public String leftText;
    public String rightText;
    /**
     * Dialogs from the builder ignore the back key unless this is set to true.
     */
    public boolean cancelable = false;
    public ConfirmListener listener;

    public ConfirmDialog create(Context context) {
      ConfirmDialog dialog = new ConfirmDialog(context, content, leftText, rightText, cancelable);
      // The constructor does not take the listener, so it is attached here after the views are
      // bound.
      dialog.setListener(listener);
      return dialog;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setListener(ConfirmListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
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
  }

  public String content;
  public String leftText;
  public String rightText;
  public boolean cancelable;
  public ConfirmListener listener;

  public TextView contentView;
  public TextView leftButton;
  public TextView rightButton;

  public ConfirmDialog(Context context, String content, String leftText, String rightText,
      boolean cancelable) {
    super(context);
    this.content = content;
    this.leftText = leftText;
    this.rightText = rightText;
    this.cancelable = cancelable;
    // Must run before initViews, because Window.requestFeature throws once content has been set.
    setupWindow();
    setCancelable(this.cancelable);
    initViews();
  }

  public final void setupWindow() {
    if (getWindow() == null) {
      return;
    }
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    window.setAttributes(layoutParams);
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public final void initViews() {
    setContentView(R.layout.mtb_reward_common_dialog);
    contentView = findViewById(R.id.content);
    leftButton = findViewById(R.id.left_btn);
    rightButton = findViewById(R.id.right_btn);

    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    // Texts left null by the builder show as empty views.
    contentView.setText(content);
    leftButton.setText(leftText);
    rightButton.setText(rightText);

  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // Clicks from any other view skip the listener but still dismiss the dialog.
    if (v.getId() == R.id.right_btn || v.getId() == R.id.left_btn) {
      if (listener != null) {
        listener.onClick(v.getId() == R.id.left_btn);
      }
    }
    // Dismisses after notifying, so the listener runs while the dialog is still showing.
    dismiss();
  }
}
