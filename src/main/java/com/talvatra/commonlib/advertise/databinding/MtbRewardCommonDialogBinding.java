/*
 * Binds a small dialog layout: a LinearLayout root holding a content text and left and right
 * button texts. inflate builds mtb_reward_common_dialog and hands the root to bind. bind finds the
 * three texts in the order content, left_btn, right_btn and throws on the first absent one, so a
 * returned binding always has all three.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;

public final class MtbRewardCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  private MtbRewardCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView leftBtn, @NonNull TextView rightBtn) {
    this.rootView = rootView;
    this.content = content;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbRewardCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbRewardCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is done by addView
    // so the new root is what gets bound.
    View root = inflater.inflate(R.layout.mtb_reward_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbRewardCommonDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block names the one that failed.
    // For example, a layout lacking only right_btn fails on the third lookup, and right_btn is
    // named.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout is detected after all
      // three children were found.
      return new MtbRewardCommonDialogBinding((LinearLayout) rootView, content, leftBtn, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
