/*
 * Binds the fragment_hanging_wall layout: a FragmentFrameLayout root holding a camera preview and
 * a picture calibration view. bind looks up the two children by id. It then exposes the root
 * twice, as getRoot and as the public root field, both referring to the same object.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.CameraPreView;
import com.talvatra.mesure.widget.FragmentFrameLayout;
import com.talvatra.mesure.widget.PicCalibrationLayout;

public final class FragmentHangingWallBinding implements ViewBinding {
  @NonNull
  private final FragmentFrameLayout rootView;

  @NonNull
  public final CameraPreView cameraPreView;

  @NonNull
  public final PicCalibrationLayout picCalibrationView;

  /**
   * The same object that getRoot returns, just through a public field.
   */
  @NonNull
  public final FragmentFrameLayout root;

  private FragmentHangingWallBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull CameraPreView cameraPreView, @NonNull PicCalibrationLayout picCalibrationView,
      @NonNull FragmentFrameLayout root) {
    this.rootView = rootView;
    this.cameraPreView = cameraPreView;
    this.picCalibrationView = picCalibrationView;
    this.root = root;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHangingWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHangingWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. The root is returned and attached separately.
    View root = inflater.inflate(R.layout.fragment_hanging_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHangingWallBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Only the two children can be missing. The root is the passed view, so it is never looked up.
    missingId: {
      id = R.id.camera_pre_view;
      CameraPreView cameraPreView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreView == null) {
        break missingId;
      }

      id = R.id.pic_calibration_view;
      PicCalibrationLayout picCalibrationView = ViewBindings.findChildViewById(rootView, id);
      if (picCalibrationView == null) {
        break missingId;
      }

      // No lookup is needed for the root, but this cast throws a ClassCastException if the root is
      // not a FragmentFrameLayout.
      FragmentFrameLayout root = (FragmentFrameLayout) rootView;

      return new FragmentHangingWallBinding((FragmentFrameLayout) rootView, cameraPreView,
          picCalibrationView, root);
    }
    // Reached only from a break, so id names whichever child was absent: camera_pre_view if the
    // first lookup failed, otherwise pic_calibration_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
