/*
 * Holds typed references to the MaterialCardView root and eight text views of
 * layout_item_ai_paint_list, so callers reach them without their own id lookups. Both inflate
 * overloads build the view tree and pass it to bind. A caller can also pass an already inflated
 * view straight to bind. bind looks up each child in a fixed order and either returns a filled
 * instance or throws naming the first id it could not find.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talvatra.commonlib.ai.R;

public final class LayoutItemAiPaintListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to MaterialCardView, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each of the eight text views is found below the root by its own id, tv_plan_name_1 through
   * tv_plan_name_8, so none is null in a built instance.
   */
  @NonNull
  public final TextView tvPlanName1;

  @NonNull
  public final TextView tvPlanName2;

  @NonNull
  public final TextView tvPlanName3;

  @NonNull
  public final TextView tvPlanName4;

  @NonNull
  public final TextView tvPlanName5;

  @NonNull
  public final TextView tvPlanName6;

  @NonNull
  public final TextView tvPlanName7;

  @NonNull
  public final TextView tvPlanName8;

  /**
   * Private, so bind is the only way to get an instance and every field comes from a successful
   * lookup.
   */
  private LayoutItemAiPaintListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvPlanName1, @NonNull TextView tvPlanName2, @NonNull TextView tvPlanName3,
      @NonNull TextView tvPlanName4, @NonNull TextView tvPlanName5, @NonNull TextView tvPlanName6,
      @NonNull TextView tvPlanName7, @NonNull TextView tvPlanName8) {
    this.rootView = rootView;
    this.tvPlanName1 = tvPlanName1;
    this.tvPlanName2 = tvPlanName2;
    this.tvPlanName3 = tvPlanName3;
    this.tvPlanName4 = tvPlanName4;
    this.tvPlanName5 = tvPlanName5;
    this.tvPlanName6 = tvPlanName6;
    this.tvPlanName7 = tvPlanName7;
    this.tvPlanName8 = tvPlanName8;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the card itself is returned
    // rather than the parent; parent still supplies layout params. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_ai_paint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiPaintListBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then holds its id.
    int id;
    missingId: {
      id = R.id.tv_plan_name_1;
      // Lookups run in numeric order and stop at the first null. For example, if tv_plan_name_3 is
      // absent, the block is left with id equal to R.id.tv_plan_name_3, and views 4 to 8 are never
      // searched.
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

      id = R.id.tv_plan_name_4;
      TextView tvPlanName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName4 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_5;
      TextView tvPlanName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName5 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_6;
      TextView tvPlanName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName6 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_7;
      TextView tvPlanName7 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName7 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_8;
      TextView tvPlanName8 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName8 == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutItemAiPaintListBinding((MaterialCardView) rootView, tvPlanName1, tvPlanName2,
          tvPlanName3, tvPlanName4, tvPlanName5, tvPlanName6, tvPlanName7, tvPlanName8);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
