/*
 * Holds typed references to the views of the activity_ruler layout. inflate builds the view tree
 * and passes its root to bind. bind finds each required child by id and creates the holder, or
 * throws if any child is absent. Callers show getRoot as the screen content and use the public
 * fields to reach the six image buttons, the two ruler layouts and the seek bar.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.RulerLayout;
import com.talvatra.mesure.widget.RulerStandardLayout;

public final class ActivityRulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btCalibration;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final ImageView btIncrease;

  @NonNull
  public final ImageView btReset;

  @NonNull
  public final ImageView btSave;

  @NonNull
  public final ImageView btSub;

  @NonNull
  public final RulerLayout rulerLayout;

  @NonNull
  public final RulerStandardLayout rulerStandardLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so every instance comes from bind, which passes this constructor only views it has
   * already checked for null.
   */
  private ActivityRulerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btCalibration,
      @NonNull ImageView btCancel, @NonNull ImageView btIncrease, @NonNull ImageView btReset,
      @NonNull ImageView btSave, @NonNull ImageView btSub, @NonNull RulerLayout rulerLayout,
      @NonNull RulerStandardLayout rulerStandardLayout, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btCalibration = btCalibration;
    this.btCancel = btCancel;
    this.btIncrease = btIncrease;
    this.btReset = btReset;
    this.btSave = btSave;
    this.btSub = btSub;
    this.rulerLayout = rulerLayout;
    this.rulerStandardLayout = rulerStandardLayout;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent to size against, so any layout parameters written
    // on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent. The
    // parent is still used to build the root's layout parameters. Attaching is then done by hand
    // so that bind always receives the root.
    View root = inflater.inflate(R.layout.activity_ruler, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. A complete set returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      id = R.id.bt_calibration;
      // The search covers the descendants of rootView and gives null when no descendant has this
      // id.
      ImageView btCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btCalibration == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      ImageView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_increase;
      ImageView btIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btIncrease == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      ImageView btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      ImageView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_sub;
      ImageView btSub = ViewBindings.findChildViewById(rootView, id);
      if (btSub == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      RulerLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.rulerStandardLayout;
      RulerStandardLayout rulerStandardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerStandardLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new ActivityRulerBinding((ConstraintLayout) rootView, btCalibration, btCancel,
          btIncrease, btReset, btSave, btSub, rulerLayout, rulerStandardLayout, seekBar);
    }
    // The numeric id becomes its package:type/entry resource name. For example, if the first five
    // lookups succeed and bt_save is absent, id still holds R.id.bt_save and the message ends in
    // "id/bt_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
