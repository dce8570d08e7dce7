/*
 * Gives typed access to the title header views of layout_title_header_base under a RelativeLayout
 * root: two FrameLayouts, three ImageViews, two TextViews and a BoldTextView. Both inflate
 * overloads build the tree and pass its root to bind, which resolves each child by id in a fixed
 * order and reports the first missing id by name. layoutHeader and rootView refer to the same
 * view, so that field needs no lookup. Nothing is set on the views; callers work with the public
 * fields.
 */
package com.talvatra.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.lib.common.R;
import com.talvatra.lib.common.view.BoldTextView;

public final class LayoutTitleHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHeaderMore;

  @NonNull
  public final FrameLayout flHeaderMoreTwo;

  @NonNull
  public final ImageView imgHeaderBack;

  @NonNull
  public final ImageView imgHeaderMore;

  @NonNull
  public final ImageView imgHeaderMoreTwo;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView txtHeaderCancel;

  @NonNull
  public final TextView txtHeaderMore;

  @NonNull
  public final BoldTextView txtHeaderTitle;

  private LayoutTitleHeaderBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flHeaderMore, @NonNull FrameLayout flHeaderMoreTwo,
      @NonNull ImageView imgHeaderBack, @NonNull ImageView imgHeaderMore,
      @NonNull ImageView imgHeaderMoreTwo, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView txtHeaderCancel, @NonNull TextView txtHeaderMore,
      @NonNull BoldTextView txtHeaderTitle) {
    this.rootView = rootView;
    this.flHeaderMore = flHeaderMore;
    this.flHeaderMoreTwo = flHeaderMoreTwo;
    this.imgHeaderBack = imgHeaderBack;
    this.imgHeaderMore = imgHeaderMore;
    this.imgHeaderMoreTwo = imgHeaderMoreTwo;
    this.layoutHeader = layoutHeader;
    this.txtHeaderCancel = txtHeaderCancel;
    this.txtHeaderMore = txtHeaderMore;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.layout_title_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleHeaderBaseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id naming the view that
    // failed.
    missingId: {
      id = R.id.flHeaderMore;
      FrameLayout flHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderMore == null) {
        break missingId;
      }

      id = R.id.flHeaderMoreTwo;
      FrameLayout flHeaderMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderMoreTwo == null) {
        break missingId;
      }

      id = R.id.imgHeaderBack;
      ImageView imgHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderBack == null) {
        break missingId;
      }

      id = R.id.imgHeaderMore;
      ImageView imgHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderMore == null) {
        break missingId;
      }

      id = R.id.imgHeaderMoreTwo;
      ImageView imgHeaderMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderMoreTwo == null) {
        break missingId;
      }

      // layoutHeader is the root itself, so no lookup is made and id is not updated for it; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutHeader = (RelativeLayout) rootView;

      // Lookups resume after the root, and a failure here reports txtHeaderCancel rather than any
      // earlier id.
      id = R.id.txtHeaderCancel;
      TextView txtHeaderCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderCancel == null) {
        break missingId;
      }

      id = R.id.txtHeaderMore;
      TextView txtHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderMore == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      BoldTextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as layoutHeader.
      return new LayoutTitleHeaderBaseBinding((RelativeLayout) rootView, flHeaderMore,
          flHeaderMoreTwo, imgHeaderBack, imgHeaderMore, imgHeaderMoreTwo, layoutHeader,
          txtHeaderCancel, txtHeaderMore, txtHeaderTitle);
    }
    // For example, if every lookup up to txtHeaderMore succeeds but txtHeaderTitle is missing, id
    // is R.id.txtHeaderTitle and its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
