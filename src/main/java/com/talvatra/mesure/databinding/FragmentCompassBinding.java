/*
 * Binds the fragment_compass layout: a ConstraintLayout root containing a compass image, several
 * text fields, a frame for the top area and a nested ConstraintLayout for the bottom area. inflate
 * creates the tree and hands the root to bind. bind resolves all nine children by id before
 * building the holder, and fails on the first one it cannot find.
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

import com.talvatra.mesure.R;

public final class FragmentCompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView altitude;

  /**
   * Found by id like the other children, so it is a separate ConstraintLayout nested under the
   * root.
   */
  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ImageView compassTable;

  @NonNull
  public final TextView degree;

  @NonNull
  public final TextView east;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView north;

  @NonNull
  public final TextView pa;

  @NonNull
  public final FrameLayout topArea;

  /**
   * Private, so the only way to get an instance is through bind, after all ten references have
   * been checked.
   */
  private FragmentCompassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView altitude,
      @NonNull ConstraintLayout bottomArea, @NonNull ImageView compassTable,
      @NonNull TextView degree, @NonNull TextView east, @NonNull TextView location,
      @NonNull TextView north, @NonNull TextView pa, @NonNull FrameLayout topArea) {
    this.rootView = rootView;
    this.altitude = altitude;
    this.bottomArea = bottomArea;
    this.compassTable = compassTable;
    this.degree = degree;
    this.east = east;
    this.location = location;
    this.north = north;
    this.pa = pa;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, is returned. The parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The lookups run in the order of the fields. The first null leaves this block with id set to
    // that view's id, and any lookups after it are skipped.
    missingId: {
      id = R.id.altitude;
      TextView altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      // The result is cast to the variable's type. A view with this id that is not a
      // ConstraintLayout throws a ClassCastException rather than being treated as missing.
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.compass_table;
      ImageView compassTable = ViewBindings.findChildViewById(rootView, id);
      if (compassTable == null) {
        break missingId;
      }

      id = R.id.degree;
      TextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.east;
      TextView east = ViewBindings.findChildViewById(rootView, id);
      if (east == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.north;
      TextView north = ViewBindings.findChildViewById(rootView, id);
      if (north == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView pa = ViewBindings.findChildViewById(rootView, id);
      if (pa == null) {
        break missingId;
      }

      id = R.id.top_area;
      FrameLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed. The root must be a ConstraintLayout
      // for this cast to work.
      return new FragmentCompassBinding((ConstraintLayout) rootView, altitude, bottomArea,
          compassTable, degree, east, location, north, pa, topArea);
    }
    // For example, if every view up to east is found and location is absent, id is R.id.location
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
