/*
 * Wraps the card_home_feed_normal layout, whose only view is its root RecyclerView. bind therefore
 * skips id lookups, and rvCardHomeFeedNormal and getRoot refer to one and the same RecyclerView.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvatra.mesure.R;

import java.util.Objects;

public final class CardHomeFeedNormalBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the root view, not a child of it.
   */
  @NonNull
  public final RecyclerView rvCardHomeFeedNormal;

  private CardHomeFeedNormalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCardHomeFeedNormal) {
    this.rootView = rootView;
    this.rvCardHomeFeedNormal = rvCardHomeFeedNormal;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeFeedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeFeedNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflated root is returned and passed to bind even when a parent
    // is given.
    View root = inflater.inflate(R.layout.card_home_feed_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeFeedNormalBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws a ClassCastException here.
    RecyclerView rvCardHomeFeedNormal = (RecyclerView) rootView;

    return new CardHomeFeedNormalBinding((RecyclerView) rootView, rvCardHomeFeedNormal);
  }
}
