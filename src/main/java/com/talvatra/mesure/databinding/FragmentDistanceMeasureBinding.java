/*
 * Binds the fragment_distance_measure layout, whose root is the custom FragmentLinearLayout. The
 * layout holds a camera preview, an editable height field, a text view for the computed distance
 * and a ruler view. bind looks up these four by id and builds the holder only if all exist.
 * Otherwise it throws, naming the first absent id.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.CameraPreView;
import com.talvatra.mesure.widget.FragmentLinearLayout;
import com.talvatra.mesure.widget.RulerStandardLayout2;

public final class FragmentDistanceMeasureBinding implements ViewBinding {
  @NonNull
  private final FragmentLinearLayout rootView;

  @NonNull
  public final TextView calcDistance;

  @NonNull
  public final CameraPreView cameraPreView;

  /**
   * An EditText, so callers can read what the user types as well as show a value.
   */
  @NonNull
  public final EditText heightValue;

  @NonNull
  public final RulerStandardLayout2 rulerStandard2;

  private FragmentDistanceMeasureBinding(@NonNull FragmentLinearLayout rootView,
      @NonNull TextView calcDistance, @NonNull CameraPreView cameraPreView,
      @NonNull EditText heightValue, @NonNull RulerStandardLayout2 rulerStandard2) {
    this.rootView = rootView;
    this.calcDistance = calcDistance;
    this.cameraPreView = cameraPreView;
    this.heightValue = heightValue;
    this.rulerStandard2 = rulerStandard2;
  }

  @Override
  @NonNull
  public FragmentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistanceMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is done by hand below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_distance_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceMeasureBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still holding its id. The success path returns inside the
    // block.
    missingId: {
      id = R.id.calc_distance;
      TextView calcDistance = ViewBindings.findChildViewById(rootView, id);
      if (calcDistance == null) {
        break missingId;
      }

      id = R.id.camera_pre_view;
      // The variable's type fixes the cast. A view with this id that is not a CameraPreView causes
      // a ClassCastException rather than the missing-view error.
      CameraPreView cameraPreView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreView == null) {
        break missingId;
      }

      id = R.id.height_value;
      EditText heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      id = R.id.ruler_standard2;
      RulerStandardLayout2 rulerStandard2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerStandard2 == null) {
        break missingId;
      }

      // The root must be a FragmentLinearLayout for this cast to succeed.
      return new FragmentDistanceMeasureBinding((FragmentLinearLayout) rootView, calcDistance,
          cameraPreView, heightValue, rulerStandard2);
    }
    // Turns the failing numeric id into its resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
