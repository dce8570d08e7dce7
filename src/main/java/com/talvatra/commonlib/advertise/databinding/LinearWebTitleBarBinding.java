/*
 * Holds typed references to the views of the linear_web_title_bar layout, whose root is a
 * LinearLayout. inflate builds the view tree without attaching it during inflation, adds it to the
 * parent only when asked, and hands it to bind. bind finds each required child by id. It either
 * returns a binding over them or throws, naming the first id it could not find.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;

public final class LinearWebTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageBackH5;

  @NonNull
  public final ImageButton imageCloseH5;

  @NonNull
  public final RelativeLayout linearTitle;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private LinearWebTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageBackH5,
      @NonNull ImageButton imageCloseH5, @NonNull RelativeLayout linearTitle,
      @NonNull ProgressBar pbWeb, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBackH5 = imageBackH5;
    this.imageCloseH5 = imageCloseH5;
    this.linearTitle = linearTitle;
    this.pbWeb = pbWeb;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearWebTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearWebTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is done by hand afterwards, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.linear_web_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearWebTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on a break id still names the missing view;
    // the checks run in this order, so with both image buttons absent the message names
    // image_back_h5.
    missingId: {
      id = R.id.image_back_h5;
      ImageButton imageBackH5 = ViewBindings.findChildViewById(rootView, id);
      if (imageBackH5 == null) {
        break missingId;
      }

      id = R.id.image_close_h5;
      ImageButton imageCloseH5 = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseH5 == null) {
        break missingId;
      }

      id = R.id.linear_title;
      RelativeLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = ViewBindings.findChildViewById(rootView, id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a LinearLayout throws ClassCastException
      // here.
      return new LinearWebTitleBarBinding((LinearLayout) rootView, imageBackH5, imageCloseH5,
          linearTitle, pbWeb, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
