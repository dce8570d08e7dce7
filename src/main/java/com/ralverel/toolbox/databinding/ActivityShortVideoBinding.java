/*
 * Wraps the short-video screen layout so callers get each of its views as a typed, non-null field
 * instead of looking them up one by one. Either inflate overload builds the view tree from
 * R.layout.activity_short_video and passes its root to bind. Because the constructor is private,
 * bind is the only place an instance is created. bind finds each required view by id in a fixed
 * order and fails on the first one that is absent. The root must be a CoordinatorLayout and is
 * stored both as the root and as the coordinator field.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.toolbox.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityShortVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as coordinator, since bind casts rootView for both.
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
  public final MaterialButton button3;

  @NonNull
  public final MaterialButton button4;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it never differs from
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialCardView mcvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMcvTop;

  @NonNull
  public final VideoView videoview;

  @NonNull
  public final MaterialCardView web;

  /**
   * Private, so a binding only exists after bind has found every view; the arguments are stored as
   * given, with no further checks.
   */
  private ActivityShortVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull MaterialButton button3,
      @NonNull MaterialButton button4, @NonNull CoordinatorLayout coordinator,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LinearLayoutCompat linear,
      @NonNull MaterialCardView mcvTop, @NonNull SmartRefreshLayout srl,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvMcvTop,
      @NonNull VideoView videoview, @NonNull MaterialCardView web) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.linear = linear;
    this.mcvTop = mcvTop;
    this.srl = srl;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.tvMcvTop = tvMcvTop;
    this.videoview = videoview;
    this.web = web;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. Without a parent, LayoutInflater cannot build LayoutParams from
    // the root's layout attributes, so whoever adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. attachToRoot
    // stays false so the call returns the inflated root itself rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, this throws even though the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null rather than throwing when no view with this id exists below
      // rootView, so each result is checked before moving on.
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

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      // There is no lookup here. The cast throws ClassCastException if rootView is not a
      // CoordinatorLayout, but only after appbar and the four buttons have passed their checks.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mcv_top;
      MaterialCardView mcvTop = ViewBindings.findChildViewById(rootView, id);
      if (mcvTop == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_mcv_top;
      AppCompatTextView tvMcvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMcvTop == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      id = R.id.web;
      MaterialCardView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all fifteen looked-up views were found; rootView is cast again for the
      // root argument.
      return new ActivityShortVideoBinding((CoordinatorLayout) rootView, appbar, button1, button2,
          button3, button4, coordinator, ctl, linear, mcvTop, srl, textInputEditText,
          textInputLayout, toolbar, tvMcvTop, videoview, web);
    }
    // Converts the numeric id to its full resource name, for example
    // "com.ralverel.toolbox:id/videoview", so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported. If both button2 and web were
    // missing, the message names button2, because the block exits at its check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
