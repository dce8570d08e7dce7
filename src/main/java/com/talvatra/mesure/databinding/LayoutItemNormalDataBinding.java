/*
 * Binds the layout_item_normal_data layout, whose top view is a CardView containing an image and
 * two text views. inflate builds the tree and calls bind, which looks up the three children by id
 * and passes them to the private constructor; a missing one throws a NullPointerException naming
 * it.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class LayoutItemNormalDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the same CardView as the root, so getRoot and this field return one object.
   */
  @NonNull
  public final CardView rvCardHomeFeedAd;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDesc;

  private LayoutItemNormalDataBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
      @NonNull CardView rvCardHomeFeedAd, @NonNull TextView tv, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvCardHomeFeedAd = rvCardHomeFeedAd;
    this.tv = tv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNormalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNormalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_normal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNormalDataBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, because findChildViewById searches only the
      // root's children and would not match an id set on the root.
      CardView rvCardHomeFeedAd = (CardView) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutItemNormalDataBinding((CardView) rootView, ivIcon, rvCardHomeFeedAd, tv,
          tvDesc);
    }
    // With tv missing but ivIcon found, id holds R.id.tv and the message ends in its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
