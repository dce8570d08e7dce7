/*
 * Inflates dialog_permission and binds five required descendants, two buttons, an animation view
 * and two text views, under a LinearLayout root. bind checks them in the order button1, button2,
 * lottie, subTitle, title and reports the first one missing. A returned instance therefore has all
 * five fields non-null.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.ralverel.toolbox.R;

/**
 * Binds the storage permission dialog: animation, title, explanation, cancel (button1) and grant (button2).
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Argument order mirrors bind's lookup order.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters here while the view stays detached until the
    // optional addView below.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently running, so after a break it identifies the failed one.
    int id;
    missingId: {
      // Buttons are checked first; a layout lacking both button2 and title reports button2.
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check; a root other than LinearLayout throws ClassCastException
      // here.
      return new DialogPermissionBinding((LinearLayout) rootView, button1, button2, lottie, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the prefix joined to the resource name, for example
    // ending in id/lottie when the animation view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
