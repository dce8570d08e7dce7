/*
 * Gives typed access to the views of the activity_picture_color layout, so callers use fields
 * instead of looking up ids themselves. Both inflate methods inflate the layout and pass its top
 * view to bind. bind looks up every required child by id in a fixed order and, only once all are
 * found, passes them to the private constructor. The top view must be a CoordinatorLayout, and it
 * is held both as rootView and as coordinator. If any required child is absent, bind throws rather
 * than returning a partly filled binding.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.widget.SelectView;

public final class ActivityPictureColorBinding implements ViewBinding {
  /**
   * The inflated top view that getRoot returns. It is the same object as coordinator, because bind
   * casts rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final ImageView mImageView1;

  @NonNull
  public final SelectView mImageView2;

  @NonNull
  public final MaterialCardView mLayout1;

  @NonNull
  public final LinearLayoutCompat mLayout2;

  @NonNull
  public final LinearLayoutCompat mMenu1;

  @NonNull
  public final AppCompatTextView mTVa;

  @NonNull
  public final AppCompatTextView mTVb;

  @NonNull
  public final AppCompatTextView mTVc;

  @NonNull
  public final AppCompatTextView mTVg;

  @NonNull
  public final AppCompatTextView mTVr;

  @NonNull
  public final AppCompatTextView mTVx;

  @NonNull
  public final AppCompatTextView mTVy;

  /**
   * A LinearLayoutCompat found by R.id.root inside the layout. It is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final MaterialButton suo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton xztp;

  /**
   * Private, so bind is the only way to build an instance. Each view is stored as given with no
   * checks, because bind has already rejected any missing one.
   */
  private ActivityPictureColorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialButton copy, @NonNull ImageView mImageView1, @NonNull SelectView mImageView2,
      @NonNull MaterialCardView mLayout1, @NonNull LinearLayoutCompat mLayout2,
      @NonNull LinearLayoutCompat mMenu1, @NonNull AppCompatTextView mTVa,
      @NonNull AppCompatTextView mTVb, @NonNull AppCompatTextView mTVc,
      @NonNull AppCompatTextView mTVg, @NonNull AppCompatTextView mTVr,
      @NonNull AppCompatTextView mTVx, @NonNull AppCompatTextView mTVy,
      @NonNull LinearLayoutCompat root, @NonNull MaterialButton suo,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton xztp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.copy = copy;
    this.mImageView1 = mImageView1;
    this.mImageView2 = mImageView2;
    this.mLayout1 = mLayout1;
    this.mLayout2 = mLayout2;
    this.mMenu1 = mMenu1;
    this.mTVa = mTVa;
    this.mTVb = mTVb;
    this.mTVc = mTVc;
    this.mTVg = mTVg;
    this.mTVr = mTVr;
    this.mTVx = mTVx;
    this.mTVy = mTVy;
    this.root = root;
    this.suo = suo;
    this.toolbar = toolbar;
    this.xztp = xztp;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view gets no layout params from a container and is
   * attached nowhere. The caller must place binding.getRoot() itself.
   */
  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the top view from it.
    // Attaching stays false here and happens below, because inflating with attach set to true
    // would return the parent instead of the inflated view that bind needs.
    View root = inflater.inflate(R.layout.activity_picture_color, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When a check fails, no later lookup runs. For example, if appbar is found but copy is not,
    // id holds R.id.copy when control falls out to the error below, even though later views such
    // as toolbar were never searched.
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, but
      // not rootView itself.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // coordinator is the top view itself, not a child found by id, so it has no lookup or null
      // check. The cast throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.mImageView1;
      ImageView mImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (mImageView1 == null) {
        break missingId;
      }

      id = R.id.mImageView2;
      SelectView mImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (mImageView2 == null) {
        break missingId;
      }

      id = R.id.mLayout1;
      MaterialCardView mLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mLayout1 == null) {
        break missingId;
      }

      id = R.id.mLayout2;
      LinearLayoutCompat mLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mLayout2 == null) {
        break missingId;
      }

      id = R.id.mMenu1;
      LinearLayoutCompat mMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (mMenu1 == null) {
        break missingId;
      }

      id = R.id.mTVa;
      AppCompatTextView mTVa = ViewBindings.findChildViewById(rootView, id);
      if (mTVa == null) {
        break missingId;
      }

      id = R.id.mTVb;
      AppCompatTextView mTVb = ViewBindings.findChildViewById(rootView, id);
      if (mTVb == null) {
        break missingId;
      }

      id = R.id.mTVc;
      AppCompatTextView mTVc = ViewBindings.findChildViewById(rootView, id);
      if (mTVc == null) {
        break missingId;
      }

      id = R.id.mTVg;
      AppCompatTextView mTVg = ViewBindings.findChildViewById(rootView, id);
      if (mTVg == null) {
        break missingId;
      }

      id = R.id.mTVr;
      AppCompatTextView mTVr = ViewBindings.findChildViewById(rootView, id);
      if (mTVr == null) {
        break missingId;
      }

      id = R.id.mTVx;
      AppCompatTextView mTVx = ViewBindings.findChildViewById(rootView, id);
      if (mTVx == null) {
        break missingId;
      }

      id = R.id.mTVy;
      AppCompatTextView mTVy = ViewBindings.findChildViewById(rootView, id);
      if (mTVy == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayoutCompat root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.suo;
      MaterialButton suo = ViewBindings.findChildViewById(rootView, id);
      if (suo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.xztp;
      MaterialButton xztp = ViewBindings.findChildViewById(rootView, id);
      if (xztp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes every field
      // safe to mark NonNull.
      return new ActivityPictureColorBinding((CoordinatorLayout) rootView, appbar, coordinator,
          copy, mImageView1, mImageView2, mLayout1, mLayout2, mMenu1, mTVa, mTVb, mTVc, mTVg, mTVr,
          mTVx, mTVy, root, suo, toolbar, xztp);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
