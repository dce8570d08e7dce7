/*
 * Builds a typed handle for the banner item layout, whose root is a RelativeLayout holding a card,
 * an image and a title text. Callers either use one of the two inflate overloads, which both end
 * in bind, or pass an already inflated view straight to bind. bind looks up each child by ID and
 * constructs the object only when all three are present, so every public field is non-null once an
 * instance exists.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

public final class ItemBannerBinding implements ViewBinding {
  /**
   * Outer layout returned by getRoot; the three child fields sit somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the return
    // value stays the inflated root rather than parent. Attaching is done by hand below, and when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it naming the first
    // view not found; for example, with cardview and imageview1 present but title absent, the
    // message ends with the resource name for R.id.title.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemBannerBinding((RelativeLayout) rootView, cardview, imageview1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
