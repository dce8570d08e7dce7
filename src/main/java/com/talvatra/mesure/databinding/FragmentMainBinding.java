/*
 * Binds the fragment_main layout, rooted at a FrameLayout, to eleven typed child views: ten
 * FrameLayouts and one LinearLayout. Both inflate overloads build the tree from
 * R.layout.fragment_main and pass the root to bind. bind resolves the ids in a fixed order inside
 * a labeled block. It then either constructs the binding with all of them or throws, naming the
 * first one not found. The resulting fields are final and set once by the private constructor, and
 * getRoot returns the same root view that was given to bind.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout arMesure;

  @NonNull
  public final FrameLayout compass;

  @NonNull
  public final FrameLayout flashLight;

  @NonNull
  public final FrameLayout hangingPictureCalibration;

  @NonNull
  public final FrameLayout measureDistance;

  /**
   * The only LinearLayout here. bind requires it like every other field, so a layout without
   * menu_list_layout cannot be bound.
   */
  @NonNull
  public final LinearLayout menuListLayout;

  @NonNull
  public final FrameLayout protractor;

  @NonNull
  public final FrameLayout ruler;

  @NonNull
  public final FrameLayout sounds;

  @NonNull
  public final FrameLayout spiritLevel;

  /**
   * Private; instances come only from bind, which has already checked each argument for null.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout arMesure, @NonNull FrameLayout compass, @NonNull FrameLayout flashLight,
      @NonNull FrameLayout hangingPictureCalibration, @NonNull FrameLayout measureDistance,
      @NonNull LinearLayout menuListLayout, @NonNull FrameLayout protractor,
      @NonNull FrameLayout ruler, @NonNull FrameLayout sounds, @NonNull FrameLayout spiritLevel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arMesure = arMesure;
    this.compass = compass;
    this.flashLight = flashLight;
    this.hangingPictureCalibration = hangingPictureCalibration;
    this.measureDistance = measureDistance;
    this.menuListLayout = menuListLayout;
    this.protractor = protractor;
    this.ruler = ruler;
    this.sounds = sounds;
    this.spiritLevel = spiritLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets an unattached root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout params for the
    // root. It also keeps the return value equal to the root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching is done here instead and needs a non-null parent; a null parent with
    // attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the first missing view.
    int id;
    // Every null lookup breaks out of this block to the throw; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ar_mesure;
      FrameLayout arMesure = ViewBindings.findChildViewById(rootView, id);
      if (arMesure == null) {
        break missingId;
      }

      id = R.id.compass;
      FrameLayout compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.flash_light;
      FrameLayout flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.hanging_picture_calibration;
      FrameLayout hangingPictureCalibration = ViewBindings.findChildViewById(rootView, id);
      if (hangingPictureCalibration == null) {
        break missingId;
      }

      id = R.id.measure_distance;
      FrameLayout measureDistance = ViewBindings.findChildViewById(rootView, id);
      if (measureDistance == null) {
        break missingId;
      }

      // Lookups follow the field order, so with menu_list_layout and ruler both absent the message
      // names menu_list_layout.
      id = R.id.menu_list_layout;
      LinearLayout menuListLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuListLayout == null) {
        break missingId;
      }

      id = R.id.protractor;
      FrameLayout protractor = ViewBindings.findChildViewById(rootView, id);
      if (protractor == null) {
        break missingId;
      }

      id = R.id.ruler;
      FrameLayout ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.sounds;
      FrameLayout sounds = ViewBindings.findChildViewById(rootView, id);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.spirit_level;
      FrameLayout spiritLevel = ViewBindings.findChildViewById(rootView, id);
      if (spiritLevel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, after all children were
      // found.
      return new FragmentMainBinding((FrameLayout) rootView, adContainer, arMesure, compass,
          flashLight, hangingPictureCalibration, measureDistance, menuListLayout, protractor, ruler,
          sounds, spiritLevel);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // readable name, such as one ending in id/spirit_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
