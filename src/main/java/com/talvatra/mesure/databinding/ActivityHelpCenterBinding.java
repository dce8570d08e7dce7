/*
 * Binds the activity_help_center layout: a ConstraintLayout root holding two CardViews plus a
 * FrameLayout, an ImageView, a View and a TextView. The inflate overloads inflate that layout and
 * pass the root to bind. bind resolves all six children by ID in sequence. It either returns a
 * binding with every field filled or throws NullPointerException naming the first ID not found.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView areaInstall;

  @NonNull
  public final CardView areaUse;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView areaInstall, @NonNull CardView areaUse, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull View lineTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaInstall = areaInstall;
    this.areaUse = areaUse;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.lineTitle = lineTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    // When attachToParent is true the parent is dereferenced, so it must then be non-null. With
    // false, the view is returned detached even if a parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the constructor and falls through to the error
    // path below, with id holding the last ID assigned.
    missingId: {
      id = R.id.area_install;
      // Example: a layout lacking only area_use passes this check, then sets id to R.id.area_use
      // and breaks at the next check. The resulting message names area_use.
      CardView areaInstall = ViewBindings.findChildViewById(rootView, R.id.area_install);
      if (areaInstall == null) {
        break missingId;
      }

      id = R.id.area_use;
      CardView areaUse = ViewBindings.findChildViewById(rootView, R.id.area_use);
      if (areaUse == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, R.id.fl_title);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, R.id.line_title);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // areaInstall and areaUse, would still compile yet bind the wrong cards.
      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, areaInstall, areaUse,
          flTitle, ivBack, lineTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
