/*
 * Gives typed access to the views of the activity_picture_compress layout. inflate creates the
 * view tree and passes its top view to bind. bind fetches each required child by id in field order
 * and hands them to the private constructor. Unlike the sibling bindings, no coordinator field
 * exists here: the CoordinatorLayout top view is reachable only through getRoot(). Any missing
 * child makes bind throw instead of returning.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.toolbox.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class ActivityPictureCompressBinding implements ViewBinding {
  /**
   * The layout's top view, typed by the cast in bind. It is the only reference this binding keeps
   * to the CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * A LinearLayoutCompat found by R.id.image. It is a container view, not an image view, as its
   * declared type shows.
   */
  @NonNull
  public final LinearLayoutCompat image;

  @NonNull
  public final DiscreteSeekBar seekbar1;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView tp1;

  @NonNull
  public final AppCompatImageView tp2;

  @NonNull
  public final AppCompatTextView txt1;

  @NonNull
  public final AppCompatTextView txt2;

  /**
   * Private, so instances exist only through bind. The fourteen child views arrive already checked
   * non-null, so the constructor stores them without checks.
   */
  private ActivityPictureCompressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialCardView cardview1,
      @NonNull MaterialCardView cardview2, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull LinearLayoutCompat image, @NonNull DiscreteSeekBar seekbar1,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView tp1, @NonNull AppCompatImageView tp2,
      @NonNull AppCompatTextView txt1, @NonNull AppCompatTextView txt2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.button1 = button1;
    this.button2 = button2;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.ctl = ctl;
    this.image = image;
    this.seekbar1 = seekbar1;
    this.srl = srl;
    this.toolbar = toolbar;
    this.tp1 = tp1;
    this.tp2 = tp2;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  /**
   * Returns the CoordinatorLayout type directly, so no cast is needed when placing or styling the
   * screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the layout's top view rather than
    // parent. parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_picture_compress, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureCompressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed check leaves the block at once, and later ids are not searched. For example, with
    // srl missing but everything before it present, id equals R.id.srl when the error below is
    // built.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.cardview1;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayoutCompat image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seekbar1;
      DiscreteSeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.srl;
      // The SmartRefreshLayout is required like any other view. If R.id.srl is absent, the error
      // below is thrown.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tp1;
      AppCompatImageView tp1 = ViewBindings.findChildViewById(rootView, id);
      if (tp1 == null) {
        break missingId;
      }

      id = R.id.tp2;
      AppCompatImageView tp2 = ViewBindings.findChildViewById(rootView, id);
      if (tp2 == null) {
        break missingId;
      }

      id = R.id.txt1;
      AppCompatTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      AppCompatTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups. A non-CoordinatorLayout top
      // view with every child present would therefore fail at this line with ClassCastException.
      return new ActivityPictureCompressBinding((CoordinatorLayout) rootView, appbar, button1,
          button2, cardview1, cardview2, ctl, image, seekbar1, srl, toolbar, tp1, tp2, txt1, txt2);
    }
    // Turns the numeric id into its package:type/entry name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
