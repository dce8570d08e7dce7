/*
 * Collects the eight views of the activity_metal_detecting layout under a CoordinatorLayout root:
 * the collapsing toolbar layout and toolbar, five AppCompatTextViews and a ReachProgressBar.
 * inflate creates the tree unattached, adds it to parent when asked, and hands the root to bind.
 * bind searches for ctl, metalDetect, qd, toolbar, totalMetalProgress, xz, yz and zz in that order
 * and stops at the first one missing. As a result, only the first absent view is ever reported,
 * even if several are gone.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.ralverel.toolbox.widget.ReachProgressBar;
import com.ralverel.toolbox.R;

/**
 * Binds the metal detector: x, y, z and strength readouts, the verdict text and the strength bar.
 */
public final class ActivityMetalDetectingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView metalDetect;

  @NonNull
  public final AppCompatTextView qd;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ReachProgressBar totalMetalProgress;

  @NonNull
  public final AppCompatTextView xz;

  @NonNull
  public final AppCompatTextView yz;

  @NonNull
  public final AppCompatTextView zz;

  /**
   * Every field is final and assigned only here, so a binding points at the same view objects for
   * its whole life.
   */
  private ActivityMetalDetectingBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView metalDetect, @NonNull AppCompatTextView qd, @NonNull MaterialToolbar toolbar, @NonNull ReachProgressBar totalMetalProgress, @NonNull AppCompatTextView xz, @NonNull AppCompatTextView yz, @NonNull AppCompatTextView zz) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.metalDetect = metalDetect;
    this.qd = qd;
    this.toolbar = toolbar;
    this.totalMetalProgress = totalMetalProgress;
    this.xz = xz;
    this.yz = yz;
    this.zz = zz;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetalDetectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetalDetectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent;
    // parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_metal_detecting, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind's input the same in both cases. A null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetalDetectingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the ID that was not found. For
    // example, with qd missing, ctl and metalDetect pass, id is R.id.qd and the message names qd.
    missingId: {
      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.metalDetect;
      AppCompatTextView metalDetect = ViewBindings.findChildViewById(rootView, id);
      if (metalDetect == null) {
        break missingId;
      }

      id = R.id.qd;
      AppCompatTextView qd = ViewBindings.findChildViewById(rootView, id);
      if (qd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalMetalProgress;
      // The view under this ID must be a ReachProgressBar. A view of another type fails with
      // ClassCastException at this assignment instead of taking the missing-ID path.
      ReachProgressBar totalMetalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalMetalProgress == null) {
        break missingId;
      }

      id = R.id.xz;
      AppCompatTextView xz = ViewBindings.findChildViewById(rootView, id);
      if (xz == null) {
        break missingId;
      }

      id = R.id.yz;
      AppCompatTextView yz = ViewBindings.findChildViewById(rootView, id);
      if (yz == null) {
        break missingId;
      }

      id = R.id.zz;
      AppCompatTextView zz = ViewBindings.findChildViewById(rootView, id);
      if (zz == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityMetalDetectingBinding((CoordinatorLayout) rootView, ctl, metalDetect, qd, toolbar, totalMetalProgress, xz, yz, zz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a mismatch between the layout
    // and its IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
