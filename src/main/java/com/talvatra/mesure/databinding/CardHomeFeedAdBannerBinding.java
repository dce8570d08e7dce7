/*
 * Wraps the card_home_feed_ad_banner layout, whose whole content is its root FrameLayout. Because
 * of that, bind does no child lookups and cannot report a missing view. getRoot and
 * rvCardHomeFeedAd return the same object.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatra.mesure.R;

import java.util.Objects;

public final class CardHomeFeedAdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set to the root view itself, not to a child.
   */
  @NonNull
  public final FrameLayout rvCardHomeFeedAd;

  private CardHomeFeedAdBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rvCardHomeFeedAd) {
    this.rootView = rootView;
    this.rvCardHomeFeedAd = rvCardHomeFeedAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeFeedAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeFeedAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_home_feed_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeFeedAdBannerBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the per-id lookups, and its message names the argument.
    Objects.requireNonNull(rootView, "rootView");

    // The cast is the only other failure point: a root that is not a FrameLayout throws a
    // ClassCastException.
    FrameLayout rvCardHomeFeedAd = (FrameLayout) rootView;

    return new CardHomeFeedAdBannerBinding((FrameLayout) rootView, rvCardHomeFeedAd);
  }
}
