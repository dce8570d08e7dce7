/*
 * Gives typed access to the views of the uxkit_common_dialog_alert layout: a RelativeLayout root
 * holding a close button, two text-view buttons, two images, an inner RelativeLayout, a title and
 * a message. inflate loads the layout and hands its root to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when all eight are found. The fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class UxkitCommonDialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView imgMeituFamily;

  @NonNull
  public final ImageView ivDialogContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private UxkitCommonDialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ImageView imgMeituFamily, @NonNull ImageView ivDialogContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgMeituFamily = imgMeituFamily;
    this.ivDialogContent = ivDialogContent;
    this.rlRoot = rlRoot;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxkitCommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxkitCommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the root's layout params, while
    // attaching is left to this method; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.uxkit_common_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxkitCommonDialogAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching, so on any break id names the first
    // missing view. For example, if btn_close and btn_negative are found but btn_positive is not,
    // the error reports btn_positive and the later lookups never run.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.img_meitu_family;
      ImageView imgMeituFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgMeituFamily == null) {
        break missingId;
      }

      id = R.id.iv_dialog_content;
      ImageView ivDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogContent == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to RelativeLayout, so a
      // root of another type fails with a ClassCastException.
      return new UxkitCommonDialogAlertBinding((RelativeLayout) rootView, btnClose, btnNegative,
          btnPositive, imgMeituFamily, ivDialogContent, rlRoot, tvDialogMessage, tvDialogTitle);
    }
    // Turns the numeric ID into its resource name for the message, which is thrown as a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
