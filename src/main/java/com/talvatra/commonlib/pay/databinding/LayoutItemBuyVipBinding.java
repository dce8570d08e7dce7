/*
 * Binds the layout_item_buy_vip layout, a CardView root, to its inner ConstraintLayout csl and
 * five text views: plan name, original price, discount, current price and tvEnergySend. It has the
 * same structure as the energy item binding plus the tv_energy_send lookup. rvCardHomeFeedAd is
 * the root itself, not a child. bind builds the instance only when every looked-up id is found,
 * and otherwise throws a NullPointerException with the first missing name.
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

public final class LayoutItemBuyVipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csl;

  /**
   * Refers to the same CardView as rootView; no lookup fills it.
   */
  @NonNull
  public final CardView rvCardHomeFeedAd;

  /**
   * The only field the energy item binding lacks; the layout must define tv_energy_send or bind
   * fails.
   */
  @NonNull
  public final TextView tvEnergySend;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceNow;

  /**
   * Only bind calls this, after all lookups return non-null.
   */
  private LayoutItemBuyVipBinding(@NonNull CardView rootView, @NonNull ConstraintLayout csl,
      @NonNull CardView rvCardHomeFeedAd, @NonNull TextView tvEnergySend,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPlanName,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceNow) {
    this.rootView = rootView;
    this.csl = csl;
    this.rvCardHomeFeedAd = rvCardHomeFeedAd;
    this.tvEnergySend = tvEnergySend;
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
  public static LayoutItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent only shapes its layout params, and
    // addView attaches it when asked. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: csl, then the root cast, then tv_energy_send and the price and name texts.
    // id always holds the id of the last lookup tried, which is the one reported on a break.
    missingId: {
      id = R.id.csl;
      ConstraintLayout csl = ViewBindings.findChildViewById(rootView, id);
      if (csl == null) {
        break missingId;
      }

      // A non-CardView root throws a ClassCastException here, before any text view is checked.
      CardView rvCardHomeFeedAd = (CardView) rootView;

      id = R.id.tv_energy_send;
      TextView tvEnergySend = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergySend == null) {
        break missingId;
      }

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

      // rootView and rvCardHomeFeedAd receive the same object through two casts.
      return new LayoutItemBuyVipBinding((CardView) rootView, csl, rvCardHomeFeedAd, tvEnergySend,
          tvOriginPrice, tvPlanName, tvPriceDiscount, tvPriceNow);
    }
    // A missing tv_energy_send, for instance, yields a message ending in the
    // package:id/tv_energy_send form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
