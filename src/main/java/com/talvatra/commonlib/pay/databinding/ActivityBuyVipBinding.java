/*
 * Binds the activity_buy_vip layout, a CoordinatorLayout root, to nine typed fields: app bar,
 * collapsing toolbar ctl, toolbar, buy button, list, a card with its text, and the cards ys and
 * ys2. It follows the same flow as the energy-point binding: either inflate overload leads to
 * bind, which needs every view present. Compared with that binding it has no tvTipsAdd or ysTips,
 * so this layout does not need those ids.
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

public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind.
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
  public final MaterialCardView ys;

  @NonNull
  public final MaterialCardView ys2;

  /**
   * Only bind calls this, once all nine lookups have succeeded, so no field is ever null.
   */
  private ActivityBuyVipBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton buttonBuy, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull MaterialCardView mcvTop, @NonNull RecyclerView rvHome,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvMcvTop,
      @NonNull MaterialCardView ys, @NonNull MaterialCardView ys2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBuy = buttonBuy;
    this.ctl = ctl;
    this.mcvTop = mcvTop;
    this.rvHome = rvHome;
    this.toolbar = toolbar;
    this.tvMcvTop = tvMcvTop;
    this.ys = ys;
    this.ys2 = ys2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the XML root are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so the root gets matching
    // layout params, and addView below does the attach. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and the block is left at the first null result, so the code
    // after it knows which view was missing. The lookups run in field order, which fixes which id
    // is reported when several are absent.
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

      // A root of any class other than CoordinatorLayout fails this cast with a
      // ClassCastException.
      return new ActivityBuyVipBinding((CoordinatorLayout) rootView, appbar, buttonBuy, ctl,
          mcvTop, rvHome, toolbar, tvMcvTop, ys, ys2);
    }
    // A missing ys_2, for example, is reported by its full resource name, in the package:id/ys_2
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
