/*
 * Binds the layout_item_buy_energy layout, a CardView root, to its inner ConstraintLayout csl and
 * four text views for plan name, original price, discount and current price. Inflate or pass a
 * ready root to bind; bind requires every looked-up id. rvCardHomeFeedAd is not looked up at all:
 * it is the root itself, so it and getRoot return the same CardView.
 */
package com.talvatra.commonlib.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.pay.R;

public final class LayoutItemBuyEnergyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csl;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView rvCardHomeFeedAd;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceNow;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private LayoutItemBuyEnergyBinding(@NonNull CardView rootView, @NonNull ConstraintLayout csl,
      @NonNull CardView rvCardHomeFeedAd, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPlanName, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPriceNow) {
    this.rootView = rootView;
    this.csl = csl;
    this.rvCardHomeFeedAd = rvCardHomeFeedAd;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPlanName = tvPlanName;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceNow = tvPriceNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBuyEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBuyEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit that container; attaching is
    // done by addView when attachToParent is true. For a row created inside a container, pass that
    // container with attachToParent false.
    View root = inflater.inflate(R.layout.layout_item_buy_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBuyEnergyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first and breaks out at the first null, so the code after the
    // block reports exactly that view.
    missingId: {
      id = R.id.csl;
      ConstraintLayout csl = ViewBindings.findChildViewById(rootView, id);
      if (csl == null) {
        break missingId;
      }

      // The root is cast to CardView here, before the text view lookups run. A non-CardView root
      // therefore throws a ClassCastException even if a later id is also missing.
      CardView rvCardHomeFeedAd = (CardView) rootView;

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts target the same object.
      return new LayoutItemBuyEnergyBinding((CardView) rootView, csl, rvCardHomeFeedAd,
          tvOriginPrice, tvPlanName, tvPriceDiscount, tvPriceNow);
    }
    // E.g. a missing tv_price_now gives a message ending in the package:id/tv_price_now form of
    // its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
