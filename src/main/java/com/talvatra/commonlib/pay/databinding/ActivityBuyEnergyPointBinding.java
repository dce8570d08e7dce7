/*
 * Binds the views of the activity_buy_energy_point layout, whose root is a CoordinatorLayout, to
 * typed final fields so callers reach its app bar, toolbar, buy button, list and cards without
 * repeated lookups. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up all eleven child views and builds the instance only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talvatra.commonlib.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvatra.commonlib.pay.R;

public final class ActivityBuyEnergyPointBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is what the ViewBinding contract asks for.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton buttonBuy;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialCardView mcvTop;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMcvTop;

  @NonNull
  public final AppCompatTextView tvTipsAdd;

  @NonNull
  public final MaterialCardView ys;

  @NonNull
  public final MaterialCardView ys2;

  @NonNull
  public final MaterialCardView ysTips;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field holds a view for
   * the life of the instance.
   */
  private ActivityBuyEnergyPointBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonBuy,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialCardView mcvTop,
      @NonNull RecyclerView rvHome, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvMcvTop, @NonNull AppCompatTextView tvTipsAdd,
      @NonNull MaterialCardView ys, @NonNull MaterialCardView ys2, @NonNull MaterialCardView ysTips) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBuy = buttonBuy;
    this.ctl = ctl;
    this.mcvTop = mcvTop;
    this.rvHome = rvHome;
    this.toolbar = toolbar;
    this.tvMcvTop = tvMcvTop;
    this.tvTipsAdd = tvTipsAdd;
    this.ys = ys;
    this.ys2 = ys2;
    this.ysTips = ysTips;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyEnergyPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyEnergyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true: passing parent
    // still lets it build layout params for the root, and the attach happens below with addView.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_buy_energy_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyEnergyPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before the lookup and leaves the labeled block on
    // null, so after the block id names the view that was missing. Checks run in field order: with
    // both appbar and toolbar absent, only appbar is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_buy;
      MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.mcv_top;
      MaterialCardView mcvTop = ViewBindings.findChildViewById(rootView, id);
      if (mcvTop == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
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

      id = R.id.tv_tips_add;
      AppCompatTextView tvTipsAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAdd == null) {
        break missingId;
      }

      id = R.id.ys;
      MaterialCardView ys = ViewBindings.findChildViewById(rootView, id);
      if (ys == null) {
        break missingId;
      }

      id = R.id.ys_2;
      MaterialCardView ys2 = ViewBindings.findChildViewById(rootView, id);
      if (ys2 == null) {
        break missingId;
      }

      id = R.id.ys_tips;
      MaterialCardView ysTips = ViewBindings.findChildViewById(rootView, id);
      if (ysTips == null) {
        break missingId;
      }

      // A layout whose top element is not a CoordinatorLayout fails here with a
      // ClassCastException, after every lookup has passed.
      return new ActivityBuyEnergyPointBinding((CoordinatorLayout) rootView, appbar, buttonBuy,
          ctl, mcvTop, rvHome, toolbar, tvMcvTop, tvTipsAdd, ys, ys2, ysTips);
    }
    // Reached only through a break; the saved id becomes its full resource name, so a missing
    // button_buy gives a message ending in the package:id/button_buy form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
