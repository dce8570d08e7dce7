/*
 * Holds typed references to the seventeen child views of the fragment_home layout, whose root is a
 * ConstraintLayout, so callers can reach them without repeated id lookups. Either inflate overload
 * builds the view tree from R.layout.fragment_home and hands its root to bind. A caller that
 * already has the tree can call bind directly. bind finds every required child by id and only then
 * calls the private constructor, so a binding never exists with a child missing. All fields are
 * final and set once, so they keep pointing to the views found at bind time.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout arMesure;

  @NonNull
  public final TextView arMesureText;

  @NonNull
  public final FrameLayout arMetaverse;

  @NonNull
  public final FrameLayout arRuler;

  @NonNull
  public final ConstraintLayout areaVocable;

  @NonNull
  public final FrameLayout compass;

  @NonNull
  public final FrameLayout flashLight;

  @NonNull
  public final FrameLayout hangingPictureCalibration;

  @NonNull
  public final ImageView ivVocable;

  @NonNull
  public final FrameLayout measureDistance;

  @NonNull
  public final FrameLayout protractor;

  @NonNull
  public final FrameLayout ruler;

  @NonNull
  public final FrameLayout sounds;

  @NonNull
  public final TextView soundsText;

  @NonNull
  public final FrameLayout spiritLevel;

  @NonNull
  public final TextView tvVocable;

  /**
   * Private so that instances come only from bind, which has already checked each argument; the
   * constructor itself does no checking.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout arMesure, @NonNull TextView arMesureText,
      @NonNull FrameLayout arMetaverse, @NonNull FrameLayout arRuler,
      @NonNull ConstraintLayout areaVocable, @NonNull FrameLayout compass,
      @NonNull FrameLayout flashLight, @NonNull FrameLayout hangingPictureCalibration,
      @NonNull ImageView ivVocable, @NonNull FrameLayout measureDistance,
      @NonNull FrameLayout protractor, @NonNull FrameLayout ruler, @NonNull FrameLayout sounds,
      @NonNull TextView soundsText, @NonNull FrameLayout spiritLevel, @NonNull TextView tvVocable) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arMesure = arMesure;
    this.arMesureText = arMesureText;
    this.arMetaverse = arMetaverse;
    this.arRuler = arRuler;
    this.areaVocable = areaVocable;
    this.compass = compass;
    this.flashLight = flashLight;
    this.hangingPictureCalibration = hangingPictureCalibration;
    this.ivVocable = ivVocable;
    this.measureDistance = measureDistance;
    this.protractor = protractor;
    this.ruler = ruler;
    this.sounds = sounds;
    this.soundsText = soundsText;
    this.spiritLevel = spiritLevel;
    this.tvVocable = tvVocable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes get no container to produce layout
    // params and the root is not attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing the parent
    // still lets it generate layout params for the root, and the call returns the layout root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that failed, and reaching the return means all seventeen views were found.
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

      id = R.id.ar_mesure_text;
      TextView arMesureText = ViewBindings.findChildViewById(rootView, id);
      if (arMesureText == null) {
        break missingId;
      }

      id = R.id.ar_metaverse;
      FrameLayout arMetaverse = ViewBindings.findChildViewById(rootView, id);
      if (arMetaverse == null) {
        break missingId;
      }

      id = R.id.ar_ruler;
      FrameLayout arRuler = ViewBindings.findChildViewById(rootView, id);
      if (arRuler == null) {
        break missingId;
      }

      id = R.id.area_vocable;
      ConstraintLayout areaVocable = ViewBindings.findChildViewById(rootView, id);
      if (areaVocable == null) {
        break missingId;
      }

      // Lookups run in this order, so if both compass and ruler were absent the exception names
      // compass, because ruler is never searched.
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

      id = R.id.iv_vocable;
      ImageView ivVocable = ViewBindings.findChildViewById(rootView, id);
      if (ivVocable == null) {
        break missingId;
      }

      id = R.id.measure_distance;
      FrameLayout measureDistance = ViewBindings.findChildViewById(rootView, id);
      if (measureDistance == null) {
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

      id = R.id.sounds_text;
      TextView soundsText = ViewBindings.findChildViewById(rootView, id);
      if (soundsText == null) {
        break missingId;
      }

      id = R.id.spirit_level;
      FrameLayout spiritLevel = ViewBindings.findChildViewById(rootView, id);
      if (spiritLevel == null) {
        break missingId;
      }

      id = R.id.tv_vocable;
      TextView tvVocable = ViewBindings.findChildViewById(rootView, id);
      if (tvVocable == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adContainer, arMesure,
          arMesureText, arMetaverse, arRuler, areaVocable, compass, flashLight,
          hangingPictureCalibration, ivVocable, measureDistance, protractor, ruler, sounds,
          soundsText, spiritLevel, tvVocable);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name and throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries that name, for example
    // one ending in id/compass when the compass view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
