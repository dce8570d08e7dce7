/*
 * Binds the nine child views of activity_picture_url under a CoordinatorLayout root: app bar,
 * collapsing toolbar layout and toolbar, three MaterialButtons, a card, and two TextViews. inflate
 * creates the tree unattached, attaches it on request, and passes the root to bind. bind looks
 * each view up in declaration order and returns a binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first ID not found.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import android.widget.TextView;
import com.ralverel.toolbox.R;

/**
 * Binds the picture-to-link screen: toolbar, pick and upload buttons, the picked path card, the link and its copy button.
 */
public final class ActivityPictureUrlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView path;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView textview;

  @NonNull
  public final MaterialButton copy;

  /**
   * Three arguments are MaterialButtons and two are TextViews, so reordering those in a call would
   * compile yet bind the wrong views; the call in bind follows the lookup order.
   */
  private ActivityPictureUrlBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton button1, @NonNull MaterialCardView card, @NonNull TextView path, @NonNull MaterialButton button2, @NonNull TextView textview, @NonNull MaterialButton copy) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.toolbar = toolbar;
    this.button1 = button1;
    this.card = card;
    this.path = path;
    this.button2 = button2;
    this.textview = textview;
    this.copy = copy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is returned without layout params from a parent and
    // without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, inflate would return parent
    // instead and the cast in bind would see the wrong view.
    View root = inflater.inflate(R.layout.activity_picture_url, parent, false);
    if (attachToParent) {
      // A null parent reaching this line throws NullPointerException, so attachToParent true
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On any null lookup the block is exited, skipping the constructor; id then holds the ID
      // that was not found.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.path;
      // path is fetched as a plain TextView, so any TextView subclass under this ID is accepted.
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Both path and textview are TextViews. If the layout gave them swapped IDs, binding would
      // still succeed with the roles exchanged.
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // Built only after all nine lookups passed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityPictureUrlBinding((CoordinatorLayout) rootView, appbar, ctl, toolbar, button1, card, path, button2, textview, copy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if button2 is missing, this throws with a message ending in id/button2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
