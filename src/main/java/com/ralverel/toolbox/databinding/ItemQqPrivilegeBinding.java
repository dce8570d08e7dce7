/*
 * Inflates item_qq_privilege and binds two image views, icon and level, and two text views,
 * subtitle and title, under a MaterialCardView root. bind returns only when all four are found;
 * otherwise it throws a NullPointerException naming the first missing ID in the order icon, level,
 * subtitle, title.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

/**
 * Binds a QQ privilege row: icon, level badge, name and expiry.
 */
public final class ItemQqPrivilegeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView level;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller.
   */
  private ItemQqPrivilegeBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView level, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.level = level;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; its XML layout_ attributes have no parent to turn them into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters; attachment, if asked for, happens only in the
    // addView below.
    View root = inflater.inflate(R.layout.item_qq_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits this block with id equal to the ID that was not found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.level;
      AppCompatImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // subtitle is checked before title, so with both missing the message names subtitle.
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root other than MaterialCardView throws ClassCastException here.
      return new ItemQqPrivilegeBinding((MaterialCardView) rootView, icon, level, subtitle, title);
    }
    // getResourceName turns the ID into a name like package:id/level for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
