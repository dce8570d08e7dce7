/*
 * Binds the activity_decibel layout to typed fields, including a CompassServantView from the app's
 * own widget package. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks four children in a fixed order, and the first one it cannot find stops it with a
 * NullPointerException carrying that view's resource name. On success every field is non-null and
 * fixed for the life of the instance.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.widget.CompassServantView;

public final class ActivityDecibelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CompassServantView compassServant;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDecibelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CompassServantView compassServant,
      @NonNull CoordinatorLayout coordinator, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.compassServant = compassServant;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the return value is the inflated root. The optional
    // attachment happens afterward.
    View root = inflater.inflate(R.layout.activity_decibel, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecibelBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which id was being checked.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Checked second, after appbar. If both views were missing, the error would name appbar
      // only, because the lookups stop at the first failure.
      id = R.id.compass_servant;
      CompassServantView compassServant = ViewBindings.findChildViewById(rootView, id);
      if (compassServant == null) {
        break missingId;
      }

      // An unchecked cast of the root: a root that is not a CoordinatorLayout throws a
      // ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityDecibelBinding((CoordinatorLayout) rootView, appbar, compassServant,
          coordinator, ctl, toolbar);
    }
    // Resolves the last id tried, which is the missing one, to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
