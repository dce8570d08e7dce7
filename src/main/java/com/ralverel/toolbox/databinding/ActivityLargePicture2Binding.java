/*
 * Holds typed references to the views of the activity_large_picture2 layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be called on a root that was inflated elsewhere. It looks
 * up the five child IDs in a fixed order and builds the object only when every one is found.
 * getRoot hands back the FrameLayout root for whatever hosts the layout.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ralverel.toolbox.R;

/**
 * Binds the picture preview screen: pager, page count, back, download and set-wallpaper buttons.
 */
public final class ActivityLargePicture2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivSetWallpaper;

  /**
   * Private, so bind is the only way in; that is what lets every field be declared non-null.
   */
  private ActivityLargePicture2Binding(@NonNull FrameLayout rootView, @NonNull ViewPager container, @NonNull TextView countTv, @NonNull AppCompatImageView backBtn, @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivSetWallpaper) {
    this.rootView = rootView;
    this.container = container;
    this.countTv = countTv;
    this.backBtn = backBtn;
    this.ivDownload = ivDownload;
    this.ivSetWallpaper = ivSetWallpaper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargePicture2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is returned detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargePicture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so bind receives the layout's own
    // root in both cases. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_large_picture2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargePicture2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block to the error code below, with id still
    // holding the ID that failed. For example, if ivDownload is absent, the first three lookups
    // succeed, id is R.id.ivDownload and the exception names that entry.
    missingId: {
      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivSetWallpaper;
      AppCompatImageView ivSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityLargePicture2Binding((FrameLayout) rootView, container, countTv, backBtn, ivDownload, ivSetWallpaper);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
