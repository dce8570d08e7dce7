/*
 * Connects the views of the layout_item_ai_paint_detail_item layout, whose root is a
 * LinearLayoutCompat, to typed fields. inflate builds that layout and passes its root to bind,
 * which checks six required children in a fixed order and either returns a binding for all of them
 * or throws naming the first missing id.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.ai.R;

public final class LayoutItemAiPaintDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvLoading;

  /**
   * Typed as AppCompatImageView despite the name, so only ImageView methods such as
   * setImageResource are available on it; a view of another class under this id throws a
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView tvPlanName1;

  @NonNull
  public final TextView tvPlanName2;

  @NonNull
  public final TextView tvPlanName3;

  @NonNull
  public final TextView tvSubTaskOrder;

  /**
   * Private; only bind creates instances, after all six children were found.
   */
  private LayoutItemAiPaintDetailItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar pb, @NonNull TextView tvLoading, @NonNull AppCompatImageView tvPlanName1,
      @NonNull TextView tvPlanName2, @NonNull TextView tvPlanName3,
      @NonNull TextView tvSubTaskOrder) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvLoading = tvLoading;
    this.tvPlanName1 = tvPlanName1;
    this.tvPlanName2 = tvPlanName2;
    this.tvPlanName3 = tvPlanName3;
    this.tvSubTaskOrder = tvSubTaskOrder;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAiPaintDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAiPaintDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayoutCompat root; the parent
    // only lends layout params at this point.
    View root = inflater.inflate(R.layout.layout_item_ai_paint_detail_item, parent, false);
    // Attaching is manual; if attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAiPaintDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order of checks is pb, tv_loading, tv_plan_name_1, tv_plan_name_2, tv_plan_name_3,
    // tv_sub_task_order; only the first missing one is reported.
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_1;
      // The generic lookup is checked against AppCompatImageView on this assignment, so an id
      // match of another class fails here and not at the null check.
      AppCompatImageView tvPlanName1 = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only now, so a root that is not a LinearLayoutCompat fails with a
      // ClassCastException after every child lookup succeeded.
      return new LayoutItemAiPaintDetailItemBinding((LinearLayoutCompat) rootView, pb, tvLoading,
          tvPlanName1, tvPlanName2, tvPlanName3, tvSubTaskOrder);
    }
    // id names the failed lookup, for example R.id.tv_loading when pb was found but tv_loading was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
