/*
 * Exposes typed references to the seventeen child views of the activity_main layout. These include
 * four FrameLayout areas, four ImageView and four TextView entries named home, setting, tool and
 * video, a bottomArea ConstraintLayout, a fragmentContent FrameLayout, and views of the
 * DragFloatingView and CornerImageView types. inflate obtains the root from R.layout.activity_main
 * and passes it to bind. bind checks every child in a fixed sequence and constructs the binding
 * only when all are found. Callers read the public final fields, which never change after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.lib.common.view.DragFloatingView;
import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.CornerImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout areaHome;

  @NonNull
  public final FrameLayout areaSetting;

  @NonNull
  public final FrameLayout areaTool;

  @NonNull
  public final FrameLayout areaVideo;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final DragFloatingView floatImg;

  /**
   * Unlike ActivityContentFragmentBinding, where fragmentContent is the root itself, here it is a
   * child found by ID under the ConstraintLayout root.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CornerImageView ivFloat;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTool;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTool;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private so that instances come only from bind, which ensures every argument was found
   * non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout areaHome,
      @NonNull FrameLayout areaSetting, @NonNull FrameLayout areaTool,
      @NonNull FrameLayout areaVideo, @NonNull ConstraintLayout bottomArea,
      @NonNull DragFloatingView floatImg, @NonNull FrameLayout fragmentContent,
      @NonNull ImageView ivClose, @NonNull CornerImageView ivFloat, @NonNull ImageView ivHome,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTool, @NonNull ImageView ivVideo,
      @NonNull TextView tvHome, @NonNull TextView tvSetting, @NonNull TextView tvTool,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.areaHome = areaHome;
    this.areaSetting = areaSetting;
    this.areaTool = areaTool;
    this.areaVideo = areaVideo;
    this.bottomArea = bottomArea;
    this.floatImg = floatImg;
    this.fragmentContent = fragmentContent;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.ivHome = ivHome;
    this.ivSetting = ivSetting;
    this.ivTool = ivTool;
    this.ivVideo = ivVideo;
    this.tvHome = tvHome;
    this.tvSetting = tvSetting;
    this.tvTool = tvTool;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached. Its layout params are then
    // set by whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand. This way bind receives the
    // layout root rather than the parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Written before each lookup so that the failure path can report exactly which view was
    // absent.
    int id;
    missingId: {
      id = R.id.area_home;
      // Order matters only for error reporting. With several IDs missing, the message names the
      // earliest in this sequence: missing area_tool and tv_video reports area_tool.
      FrameLayout areaHome = ViewBindings.findChildViewById(rootView, R.id.area_home);
      if (areaHome == null) {
        break missingId;
      }

      id = R.id.area_setting;
      FrameLayout areaSetting = ViewBindings.findChildViewById(rootView, R.id.area_setting);
      if (areaSetting == null) {
        break missingId;
      }

      id = R.id.area_tool;
      FrameLayout areaTool = ViewBindings.findChildViewById(rootView, R.id.area_tool);
      if (areaTool == null) {
        break missingId;
      }

      id = R.id.area_video;
      FrameLayout areaVideo = ViewBindings.findChildViewById(rootView, R.id.area_video);
      if (areaVideo == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, R.id.bottom_area);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.float_img;
      // The result type is not checked when compiling. If the view with this ID has another class,
      // a ClassCastException surfaces on this assignment rather than a null.
      DragFloatingView floatImg = ViewBindings.findChildViewById(rootView, R.id.float_img);
      if (floatImg == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, R.id.fragment_content);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float;
      CornerImageView ivFloat = ViewBindings.findChildViewById(rootView, R.id.iv_float);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, R.id.iv_home);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_tool;
      ImageView ivTool = ViewBindings.findChildViewById(rootView, R.id.iv_tool);
      if (ivTool == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, R.id.tv_home);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tool;
      TextView tvTool = ViewBindings.findChildViewById(rootView, R.id.tv_tool);
      if (tvTool == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, R.id.tv_video);
      if (tvVideo == null) {
        break missingId;
      }

      // The seventeen found children and the cast root are passed in field declaration order. The
      // cast throws ClassCastException if activity_main's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, areaHome, areaSetting, areaTool,
          areaVideo, bottomArea, floatImg, fragmentContent, ivClose, ivFloat, ivHome, ivSetting,
          ivTool, ivVideo, tvHome, tvSetting, tvTool, tvVideo);
    }
    // getResourceName yields the qualified name in package:id/name form, so the exception
    // identifies the view by name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
