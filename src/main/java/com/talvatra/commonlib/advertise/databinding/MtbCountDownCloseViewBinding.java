/*
 * Binds the mtb_count_down_close_view layout, a LinearLayout root holding a close image and a
 * countdown text. inflate creates the tree and passes it to bind. bind looks up both children by
 * id and throws, naming the first one missing.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;

public final class MtbCountDownCloseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textCountDown;

  private MtbCountDownCloseViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClose, @NonNull TextView textCountDown) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textCountDown = textCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbCountDownCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbCountDownCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mtb_count_down_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbCountDownCloseViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so the exception below names the view that failed; if
    // image_close is absent, text_count_down is never looked up.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      // Casts the root, so a root of another type throws ClassCastException here even when both
      // children were found.
      return new MtbCountDownCloseViewBinding((LinearLayout) rootView, imageClose, textCountDown);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
