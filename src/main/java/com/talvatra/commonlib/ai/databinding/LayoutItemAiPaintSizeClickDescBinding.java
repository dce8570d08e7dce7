/*
 * Binds the layout_item_ai_paint_size_click_desc layout: a CardView root, a LinearLayoutCompat
 * found by id and a text view. Inflating leads into bind, which checks the two looked-up children
 * and throws with the missing one's resource name.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.ai.R;

public final class LayoutItemAiPaintSizeClickDescBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat csl;

  /**
   * Holds the same object as rootView, because bind fills both from the root view, so a change
   * made through either one shows in the other.
   */
  @NonNull
  public final CardView rvCardHomeFeedAd;

  @NonNull
  public final TextView tvPlanName;

  private LayoutItemAiPaintSizeClickDescBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat csl, @NonNull CardView rvCardHomeFeedAd,
      @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.csl = csl;
    this.rvCardHomeFeedAd = rvCardHomeFeedAd;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiPaintSizeClickDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiPaintSizeClickDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CardView itself. Attaching then happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_ai_paint_size_click_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiPaintSizeClickDescBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then holds its id.
    int id;
    missingId: {
      id = R.id.csl;
      LinearLayoutCompat csl = ViewBindings.findChildViewById(rootView, id);
      if (csl == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it needs no null check. The cast throws
      // ClassCastException if the root is not a CardView.
      CardView rvCardHomeFeedAd = (CardView) rootView;

      // Reached only once csl is found. If tv_plan_name is then missing, the exception names
      // tv_plan_name, not csl.
      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      return new LayoutItemAiPaintSizeClickDescBinding((CardView) rootView, csl, rvCardHomeFeedAd,
          tvPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
