/*
 * View binding for the activity_ar_mesure layout: inflate builds the layout and hands its root to
 * bind, which looks up 23 required child views by ID and stores them in final fields together with
 * the RelativeLayout root. The lookups run in a fixed order, and the first one that finds nothing
 * stops the search and raises a NullPointerException naming that ID, so a binding is only built
 * when every view is present. Callers reach the views through the public fields and the root
 * through getRoot.
 */
package com.talvatra.mesure.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvatra.mesure.R;

/**
 * 采用GLSurfaceView作为渲染Surface
 */

public final class ActivityArMesureBinding implements ViewBinding {
  /**
   * Check button; every view field is non-null because bind rejects any layout that lacks one.
   */
  @NonNull
  public final FloatingActionButton btCheck;

  @NonNull
  public final FloatingActionButton btHelp;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Frame container from the layout, bound by the ID fl_content.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Sixteen cube images, declared in string order (1, 10 to 16, then 2 to 9), the same order used
   * by the constructor and bind.
   */
  @NonNull
  public final ImageView ivCube1;

  @NonNull
  public final ImageView ivCube10;

  @NonNull
  public final ImageView ivCube11;

  @NonNull
  public final ImageView ivCube12;

  @NonNull
  public final ImageView ivCube13;

  @NonNull
  public final ImageView ivCube14;

  @NonNull
  public final ImageView ivCube15;

  @NonNull
  public final ImageView ivCube16;

  @NonNull
  public final ImageView ivCube2;

  @NonNull
  public final ImageView ivCube3;

  @NonNull
  public final ImageView ivCube4;

  @NonNull
  public final ImageView ivCube5;

  @NonNull
  public final ImageView ivCube6;

  @NonNull
  public final ImageView ivCube7;

  @NonNull
  public final ImageView ivCube8;

  @NonNull
  public final ImageView ivCube9;

  /**
   * Bound but not configured here; any renderer setup happens outside this binding.
   */
  @NonNull
  public final GLSurfaceView surfaceview;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultLabel;

  /**
   * Root of the inflated layout, cast in bind; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way in, and only after every lookup has found its view.
   */
  private ActivityArMesureBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btCheck, @NonNull FloatingActionButton btHelp,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCube1, @NonNull ImageView ivCube10, @NonNull ImageView ivCube11,
      @NonNull ImageView ivCube12, @NonNull ImageView ivCube13, @NonNull ImageView ivCube14,
      @NonNull ImageView ivCube15, @NonNull ImageView ivCube16, @NonNull ImageView ivCube2,
      @NonNull ImageView ivCube3, @NonNull ImageView ivCube4, @NonNull ImageView ivCube5,
      @NonNull ImageView ivCube6, @NonNull ImageView ivCube7, @NonNull ImageView ivCube8,
      @NonNull ImageView ivCube9, @NonNull GLSurfaceView surfaceview, @NonNull TextView tvResult,
      @NonNull TextView tvResultLabel) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.btHelp = btHelp;
    this.fab = fab;
    this.flContent = flContent;
    this.ivCube1 = ivCube1;
    this.ivCube10 = ivCube10;
    this.ivCube11 = ivCube11;
    this.ivCube12 = ivCube12;
    this.ivCube13 = ivCube13;
    this.ivCube14 = ivCube14;
    this.ivCube15 = ivCube15;
    this.ivCube16 = ivCube16;
    this.ivCube2 = ivCube2;
    this.ivCube3 = ivCube3;
    this.ivCube4 = ivCube4;
    this.ivCube5 = ivCube5;
    this.ivCube6 = ivCube6;
    this.ivCube7 = ivCube7;
    this.ivCube8 = ivCube8;
    this.ivCube9 = ivCube9;
    this.surfaceview = surfaceview;
    this.tvResult = tvResult;
    this.tvResultLabel = tvResultLabel;
  }

  /**
   * Returns the same root view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied against any
   * container.
   */
  @NonNull
  public static ActivityArMesureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArMesureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned View is the layout root itself; it is added to
    // parent by hand only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_ar_mesure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end in bind, so they share its missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityArMesureBinding bind(@NonNull View rootView) {
    // Declared outside the block so the missing ID is still readable after the break.
    int id;
    missingId: {
      id = R.id.bt_check;
      // findChildViewById searches rootView's descendants by ID; null here means the layout lacks
      // that view.
      FloatingActionButton btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.bt_help;
      FloatingActionButton btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_cube1;
      ImageView ivCube1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube1 == null) {
        break missingId;
      }

      id = R.id.iv_cube10;
      ImageView ivCube10 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube10 == null) {
        break missingId;
      }

      id = R.id.iv_cube11;
      ImageView ivCube11 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube11 == null) {
        break missingId;
      }

      id = R.id.iv_cube12;
      ImageView ivCube12 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube12 == null) {
        break missingId;
      }

      id = R.id.iv_cube13;
      ImageView ivCube13 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube13 == null) {
        break missingId;
      }

      id = R.id.iv_cube14;
      ImageView ivCube14 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube14 == null) {
        break missingId;
      }

      id = R.id.iv_cube15;
      ImageView ivCube15 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube15 == null) {
        break missingId;
      }

      id = R.id.iv_cube16;
      ImageView ivCube16 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube16 == null) {
        break missingId;
      }

      id = R.id.iv_cube2;
      ImageView ivCube2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube2 == null) {
        break missingId;
      }

      id = R.id.iv_cube3;
      ImageView ivCube3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube3 == null) {
        break missingId;
      }

      id = R.id.iv_cube4;
      ImageView ivCube4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube4 == null) {
        break missingId;
      }

      id = R.id.iv_cube5;
      ImageView ivCube5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube5 == null) {
        break missingId;
      }

      id = R.id.iv_cube6;
      ImageView ivCube6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube6 == null) {
        break missingId;
      }

      id = R.id.iv_cube7;
      ImageView ivCube7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube7 == null) {
        break missingId;
      }

      id = R.id.iv_cube8;
      ImageView ivCube8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube8 == null) {
        break missingId;
      }

      id = R.id.iv_cube9;
      ImageView ivCube9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCube9 == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      GLSurfaceView surfaceview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceview == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_label;
      TextView tvResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityArMesureBinding((RelativeLayout) rootView, btCheck, btHelp, fab, flContent,
          ivCube1, ivCube10, ivCube11, ivCube12, ivCube13, ivCube14, ivCube15, ivCube16, ivCube2,
          ivCube3, ivCube4, ivCube5, ivCube6, ivCube7, ivCube8, ivCube9, surfaceview, tvResult,
          tvResultLabel);
    }
    // Turns the numeric ID into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps the @NonNull fields from ever holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
