/*
 * Binds activity_font_size to seven required children plus the root, declared and checked in
 * alphabetical order of their ids. It has no app bar field. bind looks up button1, button2, ctl,
 * qx, qxCard, toggle and toolbar in that order, and the first absent id ends the lookup with a
 * NullPointerException naming it.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

/**
 * Binds the font size screen: permission card and button, the five-scale toggle (b1..b5), reset (button1) and apply (button2).
 */
public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialButton qx;

  @NonNull
  public final MaterialCardView qxCard;

  /**
   * Only the group is a field here; its individual buttons have no fields of their own.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFontSizeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialButton qx, @NonNull MaterialCardView qxCard, @NonNull MaterialButtonToggleGroup toggle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.ctl = ctl;
    this.qx = qx;
    this.qxCard = qxCard;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the three-argument form is needed to get parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored only by the explicit addView below; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. For example, if both qx and toggle were missing,
    // only qx would be named, because it is checked first.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.qx;
      MaterialButton qx = ViewBindings.findChildViewById(rootView, id);
      if (qx == null) {
        break missingId;
      }

      id = R.id.qxCard;
      MaterialCardView qxCard = ViewBindings.findChildViewById(rootView, id);
      if (qxCard == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is why each field can be marked
      // @NonNull.
      return new ActivityFontSizeBinding((CoordinatorLayout) rootView, button1, button2, ctl, qx, qxCard, toggle, toolbar);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
