/*
 * Binds the activity_protractor layout, whose FrameLayout root contains three SpecialAngleTextView
 * children and a ProtractorView. bind resolves those four children by ID in order, reuses the root
 * view for the root field, and throws NullPointerException naming the first missing ID. Both
 * inflate overloads funnel into bind.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.ProtractorView;
import com.talvatra.mesure.widget.SpecialAngleTextView;

public final class ActivityProtractorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpecialAngleTextView degView;

  @NonNull
  public final ProtractorView protractorView;

  @NonNull
  public final SpecialAngleTextView radView;

  /**
   * Refers to the same object as rootView, so it needs no lookup and can never be missing.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SpecialAngleTextView takePhoto;

  private ActivityProtractorBinding(@NonNull FrameLayout rootView,
      @NonNull SpecialAngleTextView degView, @NonNull ProtractorView protractorView,
      @NonNull SpecialAngleTextView radView, @NonNull FrameLayout root,
      @NonNull SpecialAngleTextView takePhoto) {
    this.rootView = rootView;
    this.degView = degView;
    this.protractorView = protractorView;
    this.radView = radView;
    this.root = root;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here. parent must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_protractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtractorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deg_view;
      SpecialAngleTextView degView = ViewBindings.findChildViewById(rootView, R.id.deg_view);
      if (degView == null) {
        break missingId;
      }

      id = R.id.protractor_view;
      ProtractorView protractorView = ViewBindings.findChildViewById(rootView, R.id.protractor_view);
      if (protractorView == null) {
        break missingId;
      }

      id = R.id.rad_view;
      SpecialAngleTextView radView = ViewBindings.findChildViewById(rootView, R.id.rad_view);
      if (radView == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so id is not updated and no break can happen at
      // this step. The cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // Reached only if the three earlier lookups succeeded. A missing take_photo reports
      // R.id.take_photo even though the root cast above has already run.
      id = R.id.take_photo;
      SpecialAngleTextView takePhoto = ViewBindings.findChildViewById(rootView, R.id.take_photo);
      if (takePhoto == null) {
        break missingId;
      }

      return new ActivityProtractorBinding((FrameLayout) rootView, degView, protractorView, radView,
          root, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
