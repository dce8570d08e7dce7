/*
 * Builds a binding from card_home_feed_banner without any ID search: bind null-checks the root,
 * casts it to a BannerViewPager of BannerItem, and stores that one object in both slots.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralverel.toolbox.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

import banner.BannerItem;

/**
 * The banner card of the home list (card_home_feed_banner): the bound view is the root itself, so
 * rootView and banner are the same BannerViewPager.
 */
public final class CardHomeFeedBannerBinding implements ViewBinding {
  @NonNull
  private final BannerViewPager<BannerItem> rootView;

  @NonNull
  public final BannerViewPager<BannerItem> banner;

  private CardHomeFeedBannerBinding(@NonNull BannerViewPager<BannerItem> rootView,
      @NonNull BannerViewPager<BannerItem> banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerViewPager<BannerItem> getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of card_home_feed_banner must be a BannerViewPager for bind to succeed.
    View root = inflater.inflate(R.layout.card_home_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CardHomeFeedBannerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is "rootView", before
    // the cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    // Only the raw BannerViewPager type is checked at run time; the BannerItem argument is erased,
    // which is why the unchecked warning is suppressed.
    BannerViewPager<BannerItem> banner = (BannerViewPager<BannerItem>) rootView;

    return new CardHomeFeedBannerBinding(banner, banner);
  }
}
