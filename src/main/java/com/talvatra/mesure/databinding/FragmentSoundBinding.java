/*
 * Binds the views of the fragment_sound layout: a LineChart, three TextViews and an ImageView
 * under a FragmentLinearLayout root. inflate builds the layout and passes its root to bind, which
 * finds each child by ID and builds the instance through the private constructor. The first ID
 * whose lookup returns null is reported in a thrown NullPointerException.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.FragmentLinearLayout;

public final class FragmentSoundBinding implements ViewBinding {
  @NonNull
  private final FragmentLinearLayout rootView;

  @NonNull
  public final TextView average;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView max;

  @NonNull
  public final ImageView point;

  private FragmentSoundBinding(@NonNull FragmentLinearLayout rootView, @NonNull TextView average,
      @NonNull LineChart chart1, @NonNull TextView current, @NonNull TextView max,
      @NonNull ImageView point) {
    this.rootView = rootView;
    this.average = average;
    this.chart1 = chart1;
    this.current = current;
    this.max = max;
    this.point = point;
  }

  @Override
  @NonNull
  public FragmentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; any
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves this block with id still set to that lookup's ID, which
    // the throw below turns into a name.
    missingId: {
      id = R.id.average;
      TextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // The root must be a FragmentLinearLayout; otherwise the cast throws after all five children
      // were found.
      return new FragmentSoundBinding((FragmentLinearLayout) rootView, average, chart1, current, max,
          point);
    }
    // Only the first missing ID in lookup order appears in the message, even if later views are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
