/*
 * Wraps the hot search item layout, a MaterialCardView root with two text views, hot and text, in
 * a typed handle. The inflate overloads inflate that layout and pass the root to bind, which finds
 * both children by ID and returns a handle only if both exist.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView hot;

  @NonNull
  public final AppCompatTextView text;

  private ItemHotSearchBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView hot,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.hot = hot;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so parent only supplies layout
    // parameters; attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // hot is checked before text, so if both are absent the exception names hot.
    missingId: {
      id = R.id.hot;
      AppCompatTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root card has no separate field and is reached only through getRoot; the cast fails
      // with ClassCastException if the root is another type.
      return new ItemHotSearchBinding((MaterialCardView) rootView, hot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
