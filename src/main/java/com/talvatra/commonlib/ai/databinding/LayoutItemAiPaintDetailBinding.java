/*
 * Connects the views of the layout_item_ai_paint_detail layout, whose root is a MaterialCardView,
 * to typed fields. inflate builds that layout and passes its root to bind, which checks five
 * required children in order and throws for the first one missing.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talvatra.commonlib.ai.R;

public final class LayoutItemAiPaintDetailBinding implements ViewBinding {
  /**
   * bind casts the root to MaterialCardView only when it constructs the binding, after every child
   * lookup has passed.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPlanName1;

  @NonNull
  public final TextView tvPlanName2;

  @NonNull
  public final TextView tvPlanName3;

  @NonNull
  public final TextView tvSubTaskOrder;

  private LayoutItemAiPaintDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvPlanName1, @NonNull TextView tvPlanName2,
      @NonNull TextView tvPlanName3, @NonNull TextView tvSubTaskOrder) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvPlanName1 = tvPlanName1;
    this.tvPlanName2 = tvPlanName2;
    this.tvPlanName3 = tvPlanName3;
    this.tvSubTaskOrder = tvSubTaskOrder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiPaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiPaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the card itself; attaching is done
    // below with addView.
    View root = inflater.inflate(R.layout.layout_item_ai_paint_detail, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiPaintDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The root is never checked by id here, so a missing child is reported before a wrong root
    // type is noticed.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_1;
      TextView tvPlanName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName1 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_2;
      TextView tvPlanName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName2 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_3;
      TextView tvPlanName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_task_order;
      TextView tvSubTaskOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTaskOrder == null) {
        break missingId;
      }

      // A root of any other type passes all five lookups and only fails here, with a
      // ClassCastException rather than the missing-view exception.
      return new LayoutItemAiPaintDetailBinding((MaterialCardView) rootView, rv, tvPlanName1,
          tvPlanName2, tvPlanName3, tvSubTaskOrder);
    }
    // Reports the id last assigned before the break, for example R.id.tv_sub_task_order if the
    // first four views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
