/*
 * Inflates the activity_wallpaper_two layout and resolves seven required descendant views by ID
 * into final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which also works on a view tree inflated some other way. bind either returns a binding
 * with every field filled or throws, so no instance ever holds a null view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.ralverel.toolbox.R;

/**
 * Binds the wallpaper category screen: toolbar, the requirement card and the refreshable grid.
 */
public final class ActivityWallpaperTwoBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which exposes it as CoordinatorLayout rather than a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView mcvTop;

  @NonNull
  public final AppCompatTextView tvMcvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityWallpaperTwoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView mcvTop, @NonNull AppCompatTextView tvMcvTop, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.toolbar = toolbar;
    this.mcvTop = mcvTop;
    this.tvMcvTop = tvMcvTop;
    this.srl = srl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back detached, and with no parent its XML layout_ attributes are not turned
   * into layout parameters.
   */
  @NonNull
  public static ActivityWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_wallpaper_two, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // missing view in lookup order; with both toolbar and rv absent, the message names toolbar.
    missingId: {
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

      id = R.id.mcvTop;
      MaterialCardView mcvTop = ViewBindings.findChildViewById(rootView, id);
      if (mcvTop == null) {
        break missingId;
      }

      id = R.id.tvMcvTop;
      AppCompatTextView tvMcvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMcvTop == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityWallpaperTwoBinding((CoordinatorLayout) rootView, appbar, ctl, toolbar, mcvTop, tvMcvTop, srl, rv);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
