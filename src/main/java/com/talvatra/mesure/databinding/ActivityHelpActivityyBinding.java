/*
 * Holds typed references to eight child views of the activity_help_activityy layout under a
 * ConstraintLayout root. Both inflate overloads hand the inflated root to bind. bind looks up
 * every child by ID and builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing ID. The fields are final and set once in the
 * private constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class ActivityHelpActivityyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btDownArCore;

  @NonNull
  public final AppCompatButton btDownXapkIntaller;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView idGooglePlay;

  @NonNull
  public final ImageView ivArCore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityHelpActivityyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btDownArCore, @NonNull AppCompatButton btDownXapkIntaller,
      @NonNull FrameLayout flTitle, @NonNull ImageView idGooglePlay, @NonNull ImageView ivArCore,
      @NonNull ImageView ivBack, @NonNull View lineTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDownArCore = btDownArCore;
    this.btDownXapkIntaller = btDownXapkIntaller;
    this.flTitle = flTitle;
    this.idGooglePlay = idGooglePlay;
    this.ivArCore = ivArCore;
    this.ivBack = ivBack;
    this.lineTitle = lineTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpActivityyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpActivityyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_activityy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpActivityyBinding bind(@NonNull View rootView) {
    // Records the ID being looked up at each step, so when a lookup returns null and the labelled
    // block is left, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.bt_down_ar_core;
      // Lookups run in a fixed order and stop at the first miss. If bt_down_ar_core is found but
      // bt_down_xapk_intaller is not, id equals R.id.bt_down_xapk_intaller and the remaining six
      // lookups never run.
      AppCompatButton btDownArCore = ViewBindings.findChildViewById(rootView, R.id.bt_down_ar_core);
      if (btDownArCore == null) {
        break missingId;
      }

      id = R.id.bt_down_xapk_intaller;
      AppCompatButton btDownXapkIntaller = ViewBindings.findChildViewById(rootView, R.id.bt_down_xapk_intaller);
      if (btDownXapkIntaller == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, R.id.fl_title);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.id_google_play;
      ImageView idGooglePlay = ViewBindings.findChildViewById(rootView, R.id.id_google_play);
      if (idGooglePlay == null) {
        break missingId;
      }

      id = R.id.iv_ar_core;
      ImageView ivArCore = ViewBindings.findChildViewById(rootView, R.id.iv_ar_core);
      if (ivArCore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, R.id.line_title);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHelpActivityyBinding((ConstraintLayout) rootView, btDownArCore,
          btDownXapkIntaller, flTitle, idGooglePlay, ivArCore, ivBack, lineTitle, tvTitle);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
